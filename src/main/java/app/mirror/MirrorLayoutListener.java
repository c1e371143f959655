package app.mirror;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.ListPopupWindow;

import com.hihonor.mirror.R;

import java.lang.reflect.Method;
import java.util.ArrayList;

import app.display.ActivityUtils;
import app.menu.CascadingMenuInfo;
import app.menu.CascadingMenuPopup;
import app.menu.StandardMenuPopup;
import mirror.ui.MirrorTask;

/**
 * kind 0 lays out MirrorController. kind 1 and any other value handle the popup owners below.
 */
public final class MirrorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object owner;

    public final int kind;

    public MirrorLayoutListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            case 0:
                Object owner = this.owner;
                MirrorController mirrorControls = (MirrorController) owner;
                // Removed first so it runs once per registration, and the layout changes it makes
                // do not retrigger it.
                mirrorControls.mirror.getWindow().getDecorView().getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                double zoomLevel = mirrorControls.aspectRatio;
                Log.d("n", "requestBackgroundLayout: previewSizeRatio " + zoomLevel);

                Activity activity = mirrorControls.mirror;
                int screenWidth = activity.getWindow().getDecorView().getWidth();
                int screenHeight = activity.getWindow().getDecorView().getHeight();
                // zoomLevel is used as a height-to-width ratio. Example: width 1080 at 1.777 gives
                // 1919, and a 2340-high screen leaves bars of (2340 - 1919) >> 1 = 210 each.
                int previewHeight = (int) (screenWidth * zoomLevel);
                Log.d("n", "requestBackgroundLayout screenWidth " + screenWidth + " screenHeight " + screenHeight + " previewHeight " + previewHeight);

                if (mirrorControls.isRealFullScreenSupported()) {
                    Method method = ActivityUtils.reflectMethod;
                    double lastScreenSizeRatio = zoomLevel;
                    double currentSizeRatio = screenHeight / (double) screenWidth;
                    double sizeRatioDiff = Math.abs(lastScreenSizeRatio - currentSizeRatio);
                    // opened is true only when the screen ratio differs from zoomLevel by more
                    // than 0.07 and less than 0.1.
                    mirrorControls.opened = sizeRatioDiff < 0.1f && sizeRatioDiff > 0.07f;
                }

                if (screenHeight > previewHeight) {
                    mirrorControls.orientation = (screenHeight - previewHeight) >> 1;
                    // Bars of 5 px or less are dropped to 0.
                    if (mirrorControls.orientation <= 5) {
                        int figure = 0;
                        mirrorControls.orientation = figure;
                    }
                    Log.d("n", "in screen onGlobalLayout setPadding " + mirrorControls.orientation);
                    View viewHead = activity.findViewById(R.id.head_black_background);
                    View viewFoot = activity.findViewById(R.id.foot_black_background);
                    Log.e("n", "isNeedheadPadding:" + mirrorControls.opened);
                    if (viewHead == null || viewFoot == null) {
                        activity.getWindow().getDecorView().setPadding(0, mirrorControls.orientation, 0,
                                mirrorControls.orientation);
                        Log.d("n", "requestBackgroundLayout: null ");
                    } else {
                        // When opened is set, only the foot bar keeps its height.
                        if (mirrorControls.opened) {
                            viewHead.getLayoutParams().height = 0;
                        } else {
                            viewHead.getLayoutParams().height = mirrorControls.orientation;
                        }
                        viewFoot.getLayoutParams().height = mirrorControls.orientation;
                        viewHead.requestLayout();
                        viewFoot.requestLayout();
                        Log.d("n", "requestBackgroundLayout:not null ");
                    }
                } else {
                    // With no room for bars, they are hidden instead.
                    mirrorControls.hideBlackBars();
                }

                // This clears every pending message on the handler before posting the task after
                // 300 ms.
                if (!ActivityUtils.isBackCameraMode() && mirrorControls.handler != null && mirrorControls.skinView != null) {
                    mirrorControls.handler.removeCallbacksAndMessages(null);
                    Handler mHandler = mirrorControls.handler;
                    long delay = 300;
                    MirrorTask mTask = new MirrorTask(2, mirrorControls);
                    mHandler.postDelayed(mTask, delay);
                }
                return;
            case 1:
                CascadingMenuPopup cascadingPopup = (CascadingMenuPopup) this.owner;
                if (cascadingPopup.isShowing()) {
                    ArrayList<CascadingMenuInfo> items = cascadingPopup.showingMenus;
                    // Runs only while showing, with a non-empty list and the first entry's
                    // window.isModal() false.
                    if (items.size() > 0 && !(items.get(0)).window.isModal()) {
                        final View anchorView = cascadingPopup.shownAnchorView;
                        // The popup is dismissed if anchorView is gone or hidden; otherwise every
                        // entry's window is shown again.
                        if (anchorView == null || !anchorView.isShown()) {
                            cascadingPopup.dismiss();
                            return;
                        }
                        for (CascadingMenuInfo info : items) {
                            info.window.show();
                        }
                    }
                }
                return;
            default:
                break;
        }
        StandardMenuPopup standardPopup = (StandardMenuPopup) this.owner;
        if (standardPopup.isShowing()) {
            ListPopupWindow listPopupWindow = standardPopup.popup;
            if (!listPopupWindow.isModal()) {
                View view = standardPopup.shownAnchorView;
                // The popup is dismissed if shownAnchorView is null or hidden; otherwise the list
                // popup is shown again.
                if (view == null || !view.isShown()) {
                    standardPopup.dismiss();
                } else {
                    listPopupWindow.show();
                }
            }
        }
    }
}
