/*
 * Handles every click on the mirror screen with one class, choosing the behavior from the action
 * fixed at construction. The actions open help, switch between the brightness and zoom controls,
 * cycle the skin, switch the flash and soft-light state, or close the help screen through its back
 * handling. The brightness and zoom actions keep their two buttons and bars mutually exclusive.
 */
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
                // Records an event, then opens the help screen from the mirror activity.
                final MirrorController mirrorControls = (MirrorController) this.owner;
                Activity activity = mirrorControls.mirror;
                DisplayUtils.reportEvent(2);
                activity.startActivity(new Intent(activity, MirrorHelpActivity.class));
                return;
            case 1:
                MirrorController controls = (MirrorController) owner;
                final CameraController camera = controls.camera;
                // Clicks are ignored while a camera exists but is not previewing; with no camera
                // at all the switch still runs.
                if (camera != null && !camera.previewing) {
                    Log.w("n", "is not in Previewing,return!");
                    return;
                }
                // buttonGap -1 means not yet measured. It is then set once to the vertical gap between
                // the two buttons and reused as the slide offset.
                if (ActivityUtils.isBackCameraMode() && controls.buttonGap == -1) {
                    View zoomView = controls.zoomButton;
                    int[] zoomLocation = new int[2];
                    zoomView.getLocationOnScreen(zoomLocation);
                    int zoomTop = zoomLocation[1];
                    View brightnessView = controls.brightnessButton;
                    int[] brightnessLocation = new int[2];
                    brightnessView.getLocationOnScreen(brightnessLocation);
                    // Example: zoom top 1200 and brightness top 1000 give 200. Selecting slides
                    // the button by -200, deselecting by 200.
                    controls.buttonGap = zoomTop - brightnessLocation[1];
                }
                // Flips the brightness button's selection; the new state decides whether the
                // brightness bar opens or closes.
                controls.brightnessButton.setSelected(!controls.brightnessButton.isSelected());
                // Opening brightness closes zoom: its button is deselected and its bar hidden. In
                // back-camera mode the zoom button also fades out, and the brightness button
                // slides by -buttonGap.
                if (controls.brightnessButton.isSelected()) {
                    controls.zoomButton.setSelected(false);
                    controls.brightnessBar.show();
                    controls.zoomBar.hide();
                    if (ActivityUtils.isBackCameraMode()) {
                        DisplayUtils.fadeOut(controls.zoomButton);
                    }
                    DisplayUtils.slideIn(controls.brightnessButton, -controls.buttonGap);
                    // A new bubble is made on every opening and kept in brightnessTip; whether it
                    // appears is left to showTipOnce and its key.
                    HnBubbleView bubbleView = new HnBubbleView(controls.mirror, 258);
                    controls.brightnessTip = bubbleView;
                    controls.showTipOnce(bubbleView, "sBrightnessTipKey", R.string.pref_mirror_help_brightness_tips,
                                         R.id.mirror_change_brightness_layout);
                } else {
                    // Closing restores the zoom button and slides the brightness button back by
                    // the same gap.
                    DisplayUtils.fadeIn(controls.zoomButton);
                    DisplayUtils.slideIn(controls.brightnessButton, controls.buttonGap);
                    controls.brightnessBar.hide();
                }
                return;
            case 2:
                final MirrorController zoomControls = (MirrorController) this.owner;
                final CameraController controller = zoomControls.camera;
                if (controller != null && !controller.previewing) {
                    Log.w("n", "is not in Previewing,return!");
                    return;
                }
                // Same switch as for brightness, except that the zoom button does not slide.
                zoomControls.zoomButton.setSelected(!zoomControls.zoomButton.isSelected());
                if (zoomControls.zoomButton.isSelected()) {
                    zoomControls.brightnessButton.setSelected(false);
                    zoomControls.zoomBar.show();
                    zoomControls.brightnessBar.hide();
                    if (ActivityUtils.isBackCameraMode()) {
                        DisplayUtils.fadeOut(zoomControls.brightnessButton);
                    }
                    HnBubbleView bubbleView = new HnBubbleView(zoomControls.mirror, 258);
                    zoomControls.zoomTip = bubbleView;
                    zoomControls.showTipOnce(bubbleView, "sZoomTipKey", R.string.pref_mirror_help_zoom_tips,
                                              R.id.mirror_change_zoom_layout);
                } else {
                    // The brightness button fades back only while batteryOk holds.
                    if (zoomControls.batteryOk) {
                        DisplayUtils.fadeIn(zoomControls.brightnessButton);
                    }
                    zoomControls.zoomBar.hide();
                }
                return;
            case 3:
                final MirrorController skinControls = (MirrorController) this.owner;
                Mirror mirror = skinControls.mirror;
                DisplayUtils.reportEvent(4);
                // The index advances by one and wraps; both the button image and the background
                // are then taken from that index.
                int nextIndex = skinControls.skinIndex + 1;
                skinControls.skinIndex = nextIndex;
                int[] buttonDrawables = skinControls.skinButtonDrawables;
                // Cycles through the skins. With 3 entries, index 2 wraps to 0. skinDrawables
                // must be at least as long as skinButtonDrawables.
                nextIndex %= buttonDrawables.length;
                skinControls.skinIndex = nextIndex;
                skinControls.skinButton.setImageResource(buttonDrawables[nextIndex]);
                skinControls.skinView.setBackgroundResource(skinControls.skinDrawables[skinControls.skinIndex]);
                // Persisted only when prefs is set; apply and commit both write the same value
                // under sSkinIndexKey.
                SharedPreferences prefs = skinControls.prefs;
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("sSkinIndexKey", skinControls.skinIndex);
                    editor.apply();
                    editor.commit();
                }
                skinControls.hideBlackBars();
                return;
            case 4:
                final MirrorController lightControls = (MirrorController) this.owner;
                // Flash switching is ignored unless batteryOk holds and the camera reports flash
                // support. isFlashSupported also refreshes the flag that setFlashEnabled checks.
                if (lightControls.batteryOk) {
                    final CameraController cameraController = lightControls.camera;
                    if (cameraController != null && cameraController.isFlashSupported()) {
                        // The current state is read from the preview request, and both the flash
                        // and the soft-light state are switched to its opposite.
                        if (cameraController.isFlashOn()) {
                            cameraController.setFlashEnabled(false);
                            lightControls.setSoftLightActivated(false);
                        } else {
                            cameraController.setFlashEnabled(true);
                            lightControls.setSoftLightActivated(true);
                        }
                    }
                }
                return;
            default:
                ((MirrorHelpActivity) this.owner).onBackPressed();
                return;
        }
    }
}
