/*
 * Declares vendor keys by name, so CameraCharacteristics.get can read them without vendor classes
 * at compile time. The names must match the device's tags exactly, and the Class argument decides
 * how the raw value is unpacked. An int[] value comes in fixed-size groups; for example, 8 ints of
 * STREAM_CONFIGURATIONS hold two configurations.
 */
package app.hardware;

import android.hardware.camera2.CameraCharacteristics;

/**
 * Vendor camera characteristics. Each may be missing (null) or unknown to the device
 * (IllegalArgumentException); the callers handle both.
 */
public final class HwCameraKeys {
    /**
     * Groups of four ints: format, width, height, direction (2 = capture).
     */
    public static final CameraCharacteristics.Key<int[]> STREAM_CONFIGURATIONS = new CameraCharacteristics.Key<>(
            "com.hihonor.device.capabilities.streamConfigurations", int[].class);
    public static final CameraCharacteristics.Key<Byte> LOW_CAPABILITY_PLATFORM = new CameraCharacteristics.Key<>(
            "com.hihonor.device.capabilities.lowCapabilityPlatform", Byte.class);
    /**
     * [width, height, new width, new height] for full-screen preview.
     */
    public static final CameraCharacteristics.Key<int[]> FULL_SCREEN_PREVIEW_SIZE = new CameraCharacteristics.Key<>(
            "com.hihonor.device.capabilities.fullScreenPreviewSize", int[].class);

    private HwCameraKeys() {
    }
}
