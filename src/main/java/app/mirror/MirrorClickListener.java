package app.mirror;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.hihonor.mirror.Mirror;
import com.hihonor.mirror.MirrorHelpActivity;
import com.hihonor.mirror.R;
import com.hihonor.uikit.hnbubble.widget.HnBubbleView;

import app.display.ActivityUtils;
import app.display.DisplayUtils;

/**
 * action picks the behaviour. For 0 to 4 owner must be MirrorController; for any other value it must
 * be MirrorHelpActivity.
 */
public final class MirrorClickListener implements View.OnClickListener {
    public final int action;

    public final Object owner;

    public MirrorClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View unused) {
        switch (this.action) {
            case 0:
                final MirrorController mirrorControls = (MirrorController) this.owner;
                Activity activity = mirrorControls.mirror;
                DisplayUtils.reportEvent(2);
                activity.startActivity(new Intent(activity, MirrorHelpActivity.class));
                return;
            case 1:
                MirrorController controls = (MirrorController) owner;
                final CameraController autoSettings = controls.settings;
                // A click is ignored while a controller exists but is not previewing. With no
                // controller it goes ahead.
                if (autoSettings != null && !autoSettings.previewing) {
                    Log.w("n", "is not in Previewing,return!");
                    return;
                }
                // mode -1 means not yet measured. It is then set once to the vertical gap between
                // the two buttons and reused as the slide offset.
                if (ActivityUtils.isBackCameraMode() && controls.mode == -1) {
                    View flashView = controls.zoomButton;
                    int[] flashLocation = new int[2];
                    flashView.getLocationOnScreen(flashLocation);
                    int flashTop = flashLocation[1];
                    View autoFlashView = controls.brightnessButton;
                    int[] autoFlashLocation = new int[2];
                    autoFlashView.getLocationOnScreen(autoFlashLocation);
                    // Example: flash top 1200 and auto-flash top 1000 give 200. Selecting slides
                    // the button by -200, deselecting by 200.
                    controls.mode = flashTop - autoFlashLocation[1];
                }
                // The two buttons exclude each other. Selecting one clears the other and swaps
                // which hint is shown.
                controls.brightnessButton.setSelected(!controls.brightnessButton.isSelected());
                if (controls.brightnessButton.isSelected()) {
                    controls.zoomButton.setSelected(false);
                    controls.brightnessBar.show();
                    controls.zoomHint.hide();
                    if (ActivityUtils.isBackCameraMode()) {
                        DisplayUtils.fadeOut(controls.zoomButton);
                    }
                    DisplayUtils.slideIn(controls.brightnessButton, -controls.mode);
                    HnBubbleView bubbleView = new HnBubbleView(controls.mirror, 258);
                    controls.brightnessTip = bubbleView;
                    // The tip is shown only once, tracked under the given preference key.
                    controls.showTipOnce(bubbleView, "sBrightnessTipKey", R.string.pref_mirror_help_brightness_tips,
                                         R.id.mirror_change_brightness_layout);
                } else {
                    DisplayUtils.fadeIn(controls.zoomButton);
                    DisplayUtils.slideIn(controls.brightnessButton, controls.mode);
                    controls.brightnessBar.hide();
                }
                return;
            case 2:
                final MirrorController flashControls = (MirrorController) this.owner;
                final CameraController settings = flashControls.settings;
                if (settings != null && !settings.previewing) {
                    Log.w("n", "is not in Previewing,return!");
                    return;
                }
                flashControls.zoomButton.setSelected(!flashControls.zoomButton.isSelected());
                if (flashControls.zoomButton.isSelected()) {
                    flashControls.brightnessButton.setSelected(false);
                    flashControls.zoomHint.show();
                    flashControls.brightnessBar.hide();
                    if (ActivityUtils.isBackCameraMode()) {
                        DisplayUtils.fadeOut(flashControls.brightnessButton);
                    }
                    HnBubbleView bubbleView = new HnBubbleView(flashControls.mirror, 258);
                    flashControls.flashTip = bubbleView;
                    flashControls.showTipOnce(bubbleView, "sZoomTipKey", R.string.pref_mirror_help_zoom_tips,
                                              R.id.mirror_change_zoom_layout);
                } else {
                    // The auto-flash button fades back only while batteryOk holds.
                    if (flashControls.batteryOk) {
                        DisplayUtils.fadeIn(flashControls.brightnessButton);
                    }
                    flashControls.zoomHint.hide();
                }
                return;
            case 3:
                final MirrorController contentControls = (MirrorController) this.owner;
                Mirror mirror = contentControls.mirror;
                DisplayUtils.reportEvent(4);
                int rotationIndex = contentControls.skinIndex + 1;
                contentControls.skinIndex = rotationIndex;
                int[] bubbleSkinRes = contentControls.skinButtonDrawables;
                // Cycles through the skins. With 3 entries, index 2 wraps to 0. skinDrawables
                // must be at least as long as skinButtonDrawables.
                rotationIndex %= bubbleSkinRes.length;
                contentControls.skinIndex = rotationIndex;
                contentControls.skinButton.setImageResource(bubbleSkinRes[rotationIndex]);
                contentControls.skinView.setBackgroundResource(contentControls.skinDrawables[contentControls.skinIndex]);
                int skinIndex = contentControls.skinIndex;
                SharedPreferences pref = contentControls.prefs;
                if (pref != null) {
                    SharedPreferences.Editor editPrefs = pref.edit();
                    // Persisted so the chosen skin survives a restart.
                    editPrefs.putInt("sSkinIndexKey", skinIndex);
                    editPrefs.apply();
                    editPrefs.commit();
                }
                contentControls.hideBlackBars();
                return;
            case 4:
                final MirrorController flashSettings = (MirrorController) this.owner;
                if (flashSettings.batteryOk) {
                    final CameraController survController = flashSettings.settings;
                    // isFlashSupported also caches the flag that setFlashEnabled checks, so it
                    // must run first.
                    if (survController != null && survController.isFlashSupported()) {
                        // The soft-light state follows the flash state actually applied.
                        if (survController.isFlashOn()) {
                            survController.setFlashEnabled(false);
                            flashSettings.setSoftLightActivated(false);
                        } else {
                            survController.setFlashEnabled(true);
                            flashSettings.setSoftLightActivated(true);
                        }
                    }
                }
                return;
            default:
                int i = MirrorHelpActivity.DEFAULT_VALUE;
                ((MirrorHelpActivity) this.owner).onBackPressed();
                return;
        }
    }
}
