/*
 * Listens to a sensor and, when built with a Mirror activity, turns the first value of a reading
 * into a stent state held by ActivityUtils; built with no argument, it ignores all events. On a
 * foldable device whose stents_state property is not 0, with the stent check enabled, a reading
 * above 30 with the keyguard not both locked and secure sets state 4 in display mode 2 and nothing
 * otherwise; any other accepted reading sets -1.
 */
package app.display;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

import com.hihonor.android.fsm.HwFoldScreenManagerEx;
import com.hihonor.mirror.Mirror;


public final class StentSensorListener implements SensorEventListener {
    public final int type;
    public Activity activity;

    public StentSensorListener() {
        this.type = 1;
    }

    public StentSensorListener(Mirror mirror) {
        this.type = 0;
        this.activity = mirror;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        switch(this.type) {
            case 1: {
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch(this.type) {
            case 0: {
                if(HwFoldScreenManagerEx.isFoldable()) {
                    // A missing or non-Integer property counts as supported; only an explicit 0
                    // ends at the not-supported log, as on non-foldable devices.
                    Object stentState = ActivityUtils.getSystemProperty(1, "msc.camera.stents_state", Integer.class);
                    if(!(stentState instanceof Integer) || ((Integer) stentState).intValue() != 0) {
                        float[] values = event.values;
                        // Only a single reading, or one whose second value is zero, is handled
                        if(values.length != 0 && (values.length <= 1 || values[1] == 0f)) {
                            float angle = values[0];
                            if(ActivityUtils.isStentCheckEnabled()) {
                                // E.g. 45 with the keyguard unlocked gives 4 in display mode 2 and
                                // no change in another mode; 20, or 45 behind a secure lock, gives
                                // -1.
                                if(angle > 30f) {
                                    KeyguardManager keyguardManager = (KeyguardManager) this.activity.getSystemService(Context.KEYGUARD_SERVICE);
                                    if(!keyguardManager.isKeyguardLocked() || !keyguardManager.isKeyguardSecure()) {
                                        if(HwFoldScreenManagerEx.getDisplayMode() == 2) {
                                            ActivityUtils.setStentState(4);
                                        }

                                        return;
                                    }
                                }

                                ActivityUtils.setStentState(-1);
                            }

                            return;
                        }

                        return;
                    }
                }

                Log.d("b", "Stent state is not supported on this device!");
                return;
            }
            // Type 1 only reads the sensor type and drops it.
            default: {
                if(event != null) {
                    event.sensor.getType();
                }

                return;
            }
        }
    }
}
