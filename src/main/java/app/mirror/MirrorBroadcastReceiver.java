/*
 * Reacts to three kinds of broadcast, chosen by the int type fixed at construction, and casts
 * target to match: a ReceiverRegistration for ringer changes, a CameraEventHandler for camera
 * events, and a Mirror for battery changes. The ringer branch sets CameraConfig.sysMute and
 * CameraConfig.mute from the current ringer mode. The camera branch reports true to the handler's
 * listener. The battery branch works out a percentage, treats 15 or less as low, and acts only
 * when that differs from the state kept in mirror.mainUi.batteryOk. It then hides or restores the
 * brightness and soft light controls and shows a toast on entering the low state.
 */
package app.mirror;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BadParcelableException;
import android.os.BaseBundle;
import android.os.BatteryManager;
import android.util.Log;

import app.camera.CameraEventHandler;
import app.config.CameraConfig;
import app.display.ActivityUtils;
import app.display.DisplayUtils;

import com.hihonor.mirror.Mirror;
import com.hihonor.mirror.R;

public final class MirrorBroadcastReceiver extends BroadcastReceiver {

    /**
     * Selects the branch in onReceive: 0 for ringer mode, 1 for camera events, any other value for
     * battery changes.
     */
    public final int type;

    /**
     * Its class must match type. For example, type 0 with a Mirror target makes the cast throw
     * ClassCastException.
     */
    public final Object target;

    public MirrorBroadcastReceiver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (type) {
            case 0:
                // When the app does not follow the ringer mode, both mute flags keep their
                // previous values.
                if (ActivityUtils.shouldFollowRingerMode()) {
                    ReceiverRegistration registration = (ReceiverRegistration) target;
                    if (registration.context != null && registration.context.getSystemService("audio") instanceof AudioManager) {
                        Object audioService = registration.context.getSystemService("audio");
                        if (audioService instanceof AudioManager) {
                            // Silent or vibrate ringer mode mutes the sounds.
                            int ringerMode = ((AudioManager) audioService).getRingerMode();
                            boolean sysMute = ringerMode == AudioManager.RINGER_MODE_SILENT || ringerMode == AudioManager.RINGER_MODE_VIBRATE;
                            Log.d("c", "setSysMute, mute: " + sysMute);
                            CameraConfig.sysMute = sysMute;

                            Log.d("c", "mute");

                            // mute is copied from sysMute, so after each ringer broadcast both
                            // flags hold the same value.
                            boolean mute = CameraConfig.sysMute;
                            Log.d("c", "setMute, mute: " + mute);
                            CameraConfig.mute = mute;
                        }
                    }
                }
                return;
            case 1:
                CameraEventHandler handler = (CameraEventHandler) target;
                // Both labels reach the same call, so every handler type reports true.
                switch (handler.type) {
                    case 0:
                    default:
                        handler.listener.onStateChanged(true);
                }

                return;
            default:
                // A null context or intent is only logged; nothing else changes.
                if (context == null || intent == null) {
                    Log.e("Mirror", "onReceive: context = " + context + ", intent = " + intent);
                } else {
                    BaseBundle extras = intent.getExtras();
                    if (extras != null) {
                        boolean low;
                        try {
                            // getInt returns 0 for a missing key, so a broadcast without a level
                            // ends up as percent 0 and counts as low.
                            int level = extras.getInt(BatteryManager.EXTRA_LEVEL);
                            int scale = extras.getInt(BatteryManager.EXTRA_SCALE);
                            int percent;
                            // A zero scale would divide by zero, so it gives percent 0, which also
                            // counts as low.
                            if (scale != 0) {
                                // Truncates toward zero. Level 31 of 200 gives 15.5, truncated to
                                // 15, which is low. Level 32 of 200 gives 16, which is not.
                                percent = (int) (level * 100.0D / scale);
                            } else {
                                percent = 0;
                            }
                            low = percent <= 15;
                        } catch (BadParcelableException e) {
                            Log.e("Mirror", "wrong broadcast");
                            // Leaves the switch without touching the UI, the same as returning.
                            break;
                        }

                        Mirror mirror = (Mirror) target;
                        // The previous state is taken as not batteryOk, and a missing mainUi
                        // counts as low. Repeated broadcasts with an unchanged state therefore do
                        // nothing, and a low reading with no mainUi is ignored.
                        if (low != (mirror.mainUi == null || !mirror.mainUi.batteryOk)) {
                            Log.e("Mirror", "doAfterBatteryChanged, current battery is :" + low);
                            CameraController camera;
                            if (mirror.mainUi != null) {
                                // Set before the controls change because showSoftLightTip, called
                                // below, shows the tip only while batteryOk is true.
                                mirror.mainUi.batteryOk = !low;
                                if (mirror.mainUi.brightnessBar != null) {
                                    if (low) {
                                        if (mirror.mainUi.brightnessTip != null &&
                                                mirror.mainUi.brightnessTip.isShowing()) {
                                            mirror.mainUi.brightnessTip.dismiss();
                                        }
                                        // Low battery hides the brightness tip and bar and turns
                                        // the brightness button off. The zoom button is shown
                                        // instead while previewing.
                                        mirror.mainUi.brightnessBar.hide();
                                        mirror.mainUi.brightnessButton.setSelected(false);
                                        DisplayUtils.fadeOut(mirror.mainUi.brightnessButton);
                                        if (mirror.mainUi.camera.previewing) {
                                            DisplayUtils.fadeIn(mirror.mainUi.zoomButton);
                                        }
                                    } else if (mirror.mainUi.camera.previewing &&
                                            (!ActivityUtils.isLargeScreen() ||
                                                    !mirror.mainUi.zoomButton.isSelected())) {
                                        DisplayUtils.fadeIn(mirror.mainUi.brightnessButton);
                                    }
                                }

                                camera = mirror.mainUi.camera;
                                // The soft light controls are handled only when the camera exists,
                                // supports flash and is previewing.
                                if (camera != null && camera.isFlashSupported() && mirror.mainUi.camera.previewing) {
                                    if (mirror.mainUi.softLightButton != null) {
                                        if (low) {
                                            if (mirror.mainUi.softLightTip != null && mirror.mainUi.softLightTip.isShowing()) {
                                                mirror.mainUi.softLightTip.dismiss();
                                            }
                                            DisplayUtils.fadeOut(mirror.mainUi.softLightButton);
                                            // Turns the flash off and puts back the inactive icon,
                                            // so the button and the camera stay consistent.
                                            mirror.mainUi.camera.setFlashEnabled(false);
                                            mirror.mainUi.setSoftLightActivated(false);
                                        } else if (mirror.mainUi.camera.previewing) {
                                            DisplayUtils.fadeIn(mirror.mainUi.softLightButton);
                                            mirror.mainUi.showSoftLightTip();
                                        }
                                    }
                                }
                            }

                            // The toast appears only on the change into the low state, never on
                            // recovery.
                            if (low && mirror.mainUi != null) {
                                String message = mirror.getResources().getString(R.string.Dialog_FlashOff_BatteryLowTips);
                                mirror.mainUi.showToast(message);
                            }
                        }
                    }
                }
                return;
        }

    }


}
