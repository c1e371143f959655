/*
 * Holds the views and state of the mirror screen and offers helpers used by the battery receiver
 * and other callers. batteryOk decides whether the brightness and soft light controls and their
 * tips may appear. prefs records which one-time tips have already been shown, so each tip appears
 * at most once. showToast creates its MirrorToast on first use, then reuses it and restarts a one
 * second hide timer on every call.
 */
package app.mirror;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.display.ActivityUtils;
import app.display.DisplayUtils;
import app.mirror.preview.SeekBarVisibilityControl;
import app.mirror.preview.ZoomLevelControl;
import app.mirror.ui.DispatchRunnable;
import app.mirror.ui.MirrorToast;

import com.hihonor.mirror.Mirror;
import com.hihonor.mirror.R;
import com.hihonor.mirror.view.CameraGlSurfaceView;
import com.hihonor.mirror.view.CameraPermissionPromptView;
import com.hihonor.mirror.view.PreviewFrameLayout;
import com.hihonor.uikit.hnbubble.widget.HnBubbleStyle;
import com.hihonor.uikit.hnbubble.widget.HnBubbleView;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import java.text.NumberFormat;
import java.util.Locale;

public final class MirrorController {
    public int buttonGap;

    public CameraGlSurfaceView glSurfaceView;
    public PreviewFrameLayout previewLayout;
    public HwImageView skinButton;
    public View saveButton;
    public HwImageView zoomButton;
    public HwImageView brightnessButton;
    public HwImageView softLightButton;
    public HwImageView helpButton;
    public ZoomLevelControl zoomBar;
    public SeekBarVisibilityControl brightnessBar;
    public FrameLayout container;
    /**
     * Its previewing flag decides whether battery changes may fade controls in.
     */
    public CameraController camera;
    public MirrorToast toast;
    public View skinView;
    public CameraPermissionPromptView permissionPrompt;

    public Mirror mirror;
    public MirrorBarChangeListener zoomBarListener;
    public MirrorBarChangeListener brightnessBarListener;

    public double aspectRatio;
    public Handler handler;
    public int skinIndex;
    public int blackBarHeight;

    public HnBubbleView zoomTip;
    public HnBubbleView softLightTip;
    public HnBubbleView brightnessTip;
    /**
     * Holds booleans keyed by tip name, such as "sSoftLightTipKey", that are set to true once the
     * tip has been shown.
     */
    public SharedPreferences prefs;
    /**
     * When true, isRealFullScreenSupported skips the system property check.
     */
    public boolean longScreen;
    public boolean realFullEnabled;
    /**
     * Java gives it the default false until it is assigned.
     */
    public boolean batteryOk;
    public boolean flashUnavailable;
    public boolean paused;
    public boolean hideHeadBar;
    public int[] skinButtonDrawables;
    public int[] skinDrawables;

    /**
     * Runs the property check only while longScreen is false; it then requires a notch and a
     * device that does not report itself as a tablet.
     */
    public final boolean isRealFullScreenSupported() {
        // A null result from the property lookup counts as enabled, and only a value other than 1
        // disables the mode.
        if (!longScreen) {
            // The system property may switch the real full screen mode off.
            Object enabled = ActivityUtils.invokeStatic(ActivityUtils.systemPropertiesGetInt,
                    new Object[]{"msc.camera.realfull_enable", 1});
            if (enabled != null && ((Integer) enabled).intValue() != 1) {
                return false;
            }
        }

        Object notch = ActivityUtils.invokeStatic(ActivityUtils.hasNotchInScreen, new Object[0]);
        // A null result from the notch lookup counts as no notch.
        boolean notchAvailable = notch != null ? (Boolean) notch : false;
        Log.d("Util", "isNotchInScreenAvailable is: " + notchAvailable);
        // Only the exact value "tablet" excludes the device. The fallback "default" passes.
        return notchAvailable
                && !"tablet".equals(ActivityUtils.invokeStatic(ActivityUtils.systemPropertiesGet,
                        new Object[]{"ro.build.characteristics", "default"}));
    }

    public final void showSoftLightTip() {
        if (softLightButton == null) {
            return;
        }
        // The tip is shown only when the battery is fine and the flag is unset, and the flag is
        // then stored so the tip does not return.
        boolean hasShowed = prefs.getBoolean("sSoftLightTipKey", false);
        if (batteryOk && !hasShowed) {
            softLightTip.setAnchorView(softLightButton)
                    .setMessage(mirror.getString(R.string.pref_mirror_help_flash_button_tips))
                    .setArrowDirection(HnBubbleStyle.ArrowDirection.AUTO)
                    .show();
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("sSoftLightTipKey", true);
            editor.apply();
        }
    }

    /**
     * Dismisses only the first showing bubble, in the order zoom, soft light, brightness. Returns
     * true when one was dismissed.
     */
    public final boolean dismissBubbles() {
        // Returns after the first match, so a second showing bubble needs another call.
        if (zoomTip != null && zoomTip.isShowing()) {
            zoomTip.dismiss();
            return true;
        }
        if (softLightTip != null && softLightTip.isShowing()) {
            softLightTip.dismiss();
            return true;
        }
        if (brightnessTip != null && brightnessTip.isShowing()) {
            brightnessTip.dismiss();
            return true;
        }
        return false;
    }

    public final void setSoftLightActivated(boolean activated) {
        if (softLightButton != null) {
            if (activated) {
                softLightButton.setImageResource(R.drawable.ic_svg_soft_light_activated);
            } else {
                softLightButton.setImageResource(R.drawable.ic_svg_soft_light);
            }
        }
    }

    public final String formatBrightnessPercent(float targetBrightness) {
        // The value is truncated before rounding up: 0.43 gives 43 and then 50, 0.40 stays at 40,
        // and 0.999 gives 99 and then 100.
        int percent = (int) (targetBrightness * 100.0);
        // Round up to the next multiple of ten.
        if (percent % 10 > 0) {
            percent = (percent / 10 + 1) * 10;
        }
        // The number is formatted with the default locale's percent format, while the surrounding
        // format string uses Locale.ENGLISH.
        return String.format(Locale.ENGLISH,
                mirror.getResources().getString(
                        R.string.pref_mirror_brightness_tips_format2),
                NumberFormat.getPercentInstance().format(percent / 100.0));
    }

    public final void hideBlackBars() {
        final Activity activity = mirror;
        View headBlackBackground = activity.findViewById(R.id.head_black_background);
        View footBlackBackground = activity.findViewById(R.id.foot_black_background);
        // If either background view is missing, neither view is changed.
        if (headBlackBackground == null || footBlackBackground == null) {
            return;
        }
        footBlackBackground.getLayoutParams().height = 0;
        headBlackBackground.getLayoutParams().height = 0;
        // Changing the layout parameter height alone does not resize the view, so requestLayout
        // applies the new height.
        headBlackBackground.requestLayout();
        footBlackBackground.requestLayout();
    }

    /**
     * Never shows on large screens, and shows only once per key. The anchor is the seek bar inside
     * the bar layout layoutResId.
     */
    public final void showTipOnce(HnBubbleView bubbleView, String key, int textResId, int layoutResId) {
        // Large screens never show these tips, and each key allows the tip at most once.
        boolean shouldShow = !ActivityUtils.isLargeScreen()
                && !prefs.getBoolean(key, false);
        if (!shouldShow) {
            return;
        }

        bubbleView.setFocusable(false);
        bubbleView.setAnchorView(mirror.findViewById(layoutResId).findViewById(R.id.zoombar_seekbar))
                .setMessage(mirror.getString(textResId))
                .setArrowDirection(HnBubbleStyle.ArrowDirection.AUTO)
                .show();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, true);
        editor.apply();
    }

    public final void showToast(String message) {
        // Created on first use and reused afterwards, so every call updates the same views.
        if (toast == null) {
            toast = new MirrorToast(mirror);
        }
        MirrorToast current = toast;
        current.messageView.setText(message);
        View root = current.toastView;
        if (root == null) {
            return;
        }
        View parent = current.decorView;
        if (parent == null) {
            return;
        }
        Handler toastHandler = current.handler;
        DispatchRunnable hideRunnable = current.dismissRunnable;
        // The pending hide and any running animation are cancelled first, so a new message
        // restarts the full one second display.
        toastHandler.removeCallbacks(hideRunnable);
        root.animate().cancel();
        int offset = 0;
        root.setVisibility(View.VISIBLE);
        toastHandler.postDelayed(hideRunnable, 1000L);
        current.toastLayout = parent.findViewById(R.id.mirror_toast);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int statusBarHeight = ActivityUtils.getStatusBarHeight();
        boolean largeScreen = ActivityUtils.isLargeScreen();
        Context context = current.activity;
        if (largeScreen) {
            if (context != null) {
                Resources resources = context.getResources();
                try {
                    // A missing dimension is only logged and leaves the offset at 0.
                    offset = resources.getDimensionPixelSize(R.dimen.magic_dimens_element_vertical_xlarge);
                } catch (Resources.NotFoundException e) {
                    Log.e("Util", "get dimens size error, some dimens is not found!!!");
                }
            }
        } else if (context != null) {
            // 79dp converted to pixels.
            offset = (int) (79.0F * context.getResources().getDisplayMetrics().density + 0.5F);
        }
        // Places the toast below the status bar by the offset, centred horizontally.
        params.topMargin = statusBarHeight + offset;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        current.toastLayout.setLayoutParams(params);
    }

    /**
     * Marks the preview as started and redraws it. It hides the save button and shows the
     * controls that match the selected bar, brightness or zoom. Controls that depend on the
     * battery are passed as null when batteryOk is false.
     */
    public final void refreshControls() {
        // surfaceReady is set before requestRender, so the requested frame is drawn as ready.
        glSurfaceView.surfaceReady = true;
        glSurfaceView.requestRender();

        DisplayUtils.fadeOut(saveButton);
        DisplayUtils.fadeIn(batteryOk ? softLightButton : null);
        showSoftLightTip();
        if (brightnessButton != null && brightnessButton.isSelected()) {
            HwImageView brightness = (batteryOk ? brightnessButton : null);
            SeekBarVisibilityControl bar = (batteryOk ? brightnessBar : null);
            DisplayUtils.fadeIn(brightness);
            // On large screens the zoom button is not shown while the brightness button is
            // selected.
            if (!ActivityUtils.isLargeScreen()) {
                DisplayUtils.fadeIn(zoomButton);
            }
            if (bar != null) bar.show();
        } else if (zoomButton != null && zoomButton.isSelected()) {
            View brightness = (batteryOk ? brightnessButton : null);
            DisplayUtils.fadeIn(zoomButton);
            // Likewise, the brightness button stays unshown on large screens while the zoom
            // button is selected.
            if (!ActivityUtils.isLargeScreen()) {
                DisplayUtils.fadeIn(brightness);
            }
            if (zoomBar != null) zoomBar.show();
        } else {
            DisplayUtils.fadeIn(batteryOk ? brightnessButton : null);
            DisplayUtils.fadeIn(zoomButton);
        }
        DisplayUtils.fadeIn(helpButton);
        DisplayUtils.fadeIn(skinButton);
    }
}
