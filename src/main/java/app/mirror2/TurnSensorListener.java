package app.mirror2;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public final class TurnSensorListener implements SensorEventListener {
    public MirrorEffect effect;
    public boolean listening = false;
    public double z;
    public boolean faceUp;
    public boolean faceDown;
    public Activity activity;

    // Watches the z axis of the accelerometer to detect the device being turned over.
    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Accelerometer readings only. Readings past ±9 m/s² mean the screen faces nearly straight
        // up or down, with gravity near 9.81. Between the limits no flag changes, so a turn needs
        // both extremes.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER && this.listening) {
            this.z = event.values[2];
            if (this.z > 9.0D) {
                this.faceUp = true;
                // onTurnUp fires only on a down-to-up change. The up-to-down change sets
                // turnedDown directly instead of calling onTurnDown.
                if (this.faceDown) {
                    this.faceDown = false;
                    this.effect.onTurnUp();
                }
            }

            if (this.z < -9.0D) {
                this.faceDown = true;
                if (this.faceUp) {
                    this.faceUp = false;
                    this.effect.turnedDown = true;
                }
            }
        }

    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
