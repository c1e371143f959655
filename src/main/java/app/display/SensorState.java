package app.display;

import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * Holds one sensor registration. The samplingRate field starts at DEFAULT_STATE, 0.
 */
public final class SensorState {
    public static final int DEFAULT_STATE = 0;
    public boolean registered;
    public StentSensorListener listener;
    public SensorManager sensorManager;
    public int samplingRate;
    public Sensor sensor;
}
