/*
 * Reacts to global layout passes for one of three owners, chosen by kind. For MirrorController it
 * sizes black bars above and below the preview from the screen and preview ratios, or falls back
 * to decor padding, then schedules a follow-up task in front-camera mode. For the cascading and
 * standard menu popups it shows non-modal popups again while their anchor is visible and dismisses
 * them once it is not.
 */
package app.mirror;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.ListPopupWindow;

import com.hihonor.mirror.R;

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
                MirrorController mirrorControls = (MirrorController) this.owner;
                // Unregisters on the first call, so the bars are computed once per registration.
                mirrorControls.mirror.getWindow().getDecorView().getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                double previewRatio = mirrorControls.aspectRatio;
                Log.d("n", "requestBackgroundLayout: previewSizeRatio " + previewRatio);

                Activity activity = mirrorControls.mirror;
                int screenWidth = activity.getWindow().getDecorView().getWidth();
                int screenHeight = activity.getWindow().getDecorView().getHeight();
                // previewRatio is used as a height-to-width ratio. Example: width 1080 at 1.777 gives
                // 1919, and a 2340-high screen leaves bars of (2340 - 1919) >> 1 = 210 each.
                int previewHeight = (int) (screenWidth * previewRatio);
                Log.d("n", "requestBackgroundLayout screenWidth " + screenWidth + " screenHeight " + screenHeight + " previewHeight " + previewHeight);

                // hideHeadBar is updated only when real full screen is supported; otherwise it
                // keeps its earlier value.
                if (mirrorControls.isRealFullScreenSupported()) {
                    // Example: previewRatio 2.0 on a 2250 by 1080 screen gives 2.083, a difference
                    // of 0.083, so hideHeadBar becomes true. A 2340-high screen gives a difference
                    // of 0.167 and false.
                    double currentSizeRatio = screenHeight / (double) screenWidth;
                    double sizeRatioDiff = Math.abs(previewRatio - currentSizeRatio);
                    // hideHeadBar is true only when the screen ratio differs from previewRatio by
                    // more than 0.07 and less than 0.1.
                    mirrorControls.hideHeadBar = sizeRatioDiff < 0.1f && sizeRatioDiff > 0.07f;
                }

                // Bars are needed only when the screen is taller than the preview; otherwise
                // hideBlackBars runs.
                if (screenHeight > previewHeight) {
                    mirrorControls.blackBarHeight = (screenHeight - previewHeight) >> 1;
                    // A bar of 5 pixels or less is dropped. A 2290-high screen with a 1919-high
                    // preview gives 185, but a 1929-high screen gives 5, which becomes 0.
                    if (mirrorControls.blackBarHeight <= 5) {
                        mirrorControls.blackBarHeight = 0;
                    }
                    Log.d("n", "in screen onGlobalLayout setPadding " + mirrorControls.blackBarHeight);
                    View viewHead = activity.findViewById(R.id.head_black_background);
                    View viewFoot = activity.findViewById(R.id.foot_black_background);
                    Log.e("n", "isNeedheadPadding:" + mirrorControls.hideHeadBar);
                    // When either bar view is missing, the decor view is padded by the bar height
                    // at top and bottom instead.
                    if (viewHead == null || viewFoot == null) {
                        activity.getWindow().getDecorView().setPadding(0, mirrorControls.blackBarHeight, 0,
                                mirrorControls.blackBarHeight);
                        Log.d("n", "requestBackgroundLayout: null ");
                    } else {
                        // When hideHeadBar is set, only the foot bar keeps its height.
                        if (mirrorControls.hideHeadBar) {
                            viewHead.getLayoutParams().height = 0;
                        } else {
                            viewHead.getLayoutParams().height = mirrorControls.blackBarHeight;
                        }
                        viewFoot.getLayoutParams().height = mirrorControls.blackBarHeight;
                        // requestLayout makes the changed heights take effect.
                        viewHead.requestLayout();
                        viewFoot.requestLayout();
                        Log.d("n", "requestBackgroundLayout:not null ");
                    }
                } else {
                    mirrorControls.hideBlackBars();
                }

                // Runs only in front-camera mode with a handler and a skin view. It clears every
                // pending message on that handler, then posts MirrorTask 2 to run after 300 ms.
                if (!ActivityUtils.isBackCameraMode() && mirrorControls.handler != null && mirrorControls.skinView != null) {
                    mirrorControls.handler.removeCallbacksAndMessages(null);
                    mirrorControls.handler.postDelayed(new MirrorTask(2, mirrorControls), 300);
                }
                return;
            case 1:
                CascadingMenuPopup cascadingPopup = (CascadingMenuPopup) this.owner;
                // Unlike kind 0, this listener stays registered, so this check repeats on every
                // layout pass.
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
        // Reached for any kind other than 0 or 1, which requires a StandardMenuPopup owner.
        StandardMenuPopup standardPopup = (StandardMenuPopup) this.owner;
        if (standardPopup.isShowing()) {
            ListPopupWindow listPopupWindow = standardPopup.popup;
            // Modal popups are left alone.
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
