/*
 * Holds one key, whose value reads as a single Byte, the same type that CameraConfig.threshold
 * stores.
 */
package app.metadata;

import android.hardware.camera2.CameraCharacteristics;

/**
 * Vendor camera metadata keys. A device without them throws IllegalArgumentException on get,
 * which the callers catch.
 */
public final class CameraMetadataKeys {
    public static final CameraCharacteristics.Key<Byte> RESOLUTION_THRESHOLD = new CameraCharacteristics.Key<>(
            "com.hihonor.device.capabilities.roHwcameraResolutionThreshold", Byte.class);

    private CameraMetadataKeys() {
    }
}
