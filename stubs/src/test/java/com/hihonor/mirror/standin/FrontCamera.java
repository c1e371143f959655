/*
 * Stand-in for the phone's camera hardware under Robolectric (a device that is not here): it
 * registers a back camera "0" and a front camera "1" with Robolectric's camera manager, with the
 * characteristics the app reads. Robolectric's own camera shadows then answer open and the
 * session; FrontCameraSession answers the preview and still captures, taking the JPEG from the
 * picture in front of the camera (setPicture).
 */
package com.hihonor.mirror.standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.ExifInterface;
import android.util.Range;
import android.util.Size;

import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public final class FrontCamera {
    /** Preview size whose ratio (13:6) matches the 1080 x 2340 phone screen the tests use. */
    public static final Size PREVIEW_SIZE = new Size(1560, 720);
    public static final Size PICTURE_SIZE = new Size(3120, 1440);
    public static final float MAX_ZOOM = 4.0F;
    /** The HAL format (BLOB) behind ImageFormat.JPEG; the map builder takes HAL formats. */
    private static final int HAL_PIXEL_FORMAT_BLOB = 0x21;
    public static final Rect ACTIVE_ARRAY = new Rect(0, 0, 3264, 1506);

    private static Bitmap picture;

    private FrontCamera() {
    }

    /** What is in front of the camera; a plain grey frame when nothing was given. */
    public static void setPicture(Bitmap bitmap) {
        picture = bitmap;
    }

    /** Registers both cameras; the front one has a flash when {@code withFlash}. */
    public static void install(Context context, boolean withFlash) {
        CameraManager manager = context.getSystemService(CameraManager.class);
        shadowOf(manager).addCamera("0", characteristics(CameraCharacteristics.LENS_FACING_BACK, 90, true));
        shadowOf(manager).addCamera("1", characteristics(CameraCharacteristics.LENS_FACING_FRONT, 270, withFlash));
        picture = null;
        FrontCameraSession.reset();
    }

    /**
     * The still picture as the camera writes it: a JPEG of the picture whose EXIF orientation
     * tells the requested JPEG_ORIENTATION.
     */
    static byte[] jpeg(Integer orientation) {
        Bitmap frame = picture;
        if (frame == null) {
            // Both sources ignore the stream size a capture asks for. The grey frame is 312 x 144,
            // a tenth of PICTURE_SIZE each way, and a given picture is encoded at its own size. A
            // real camera2 JPEG stream writes images at the configured output size, such as 3120 x
            // 1440.
            frame = Bitmap.createBitmap(PICTURE_SIZE.getWidth() / 10, PICTURE_SIZE.getHeight() / 10, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
        }
        try {
            File file = File.createTempFile("capture", ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exifOrientation(orientation == null ? 0 : orientation)));
            exif.saveAttributes();
            byte[] bytes = Files.readAllBytes(file.toPath());
            file.delete();
            return bytes;
        } catch (IOException e) {
            throw new IllegalStateException("cannot encode the picture", e);
        }
    }

    private static int exifOrientation(int degrees) {
        switch (degrees) {
            case 90:
                return ExifInterface.ORIENTATION_ROTATE_90;
            case 180:
                return ExifInterface.ORIENTATION_ROTATE_180;
            case 270:
                return ExifInterface.ORIENTATION_ROTATE_270;
            default:
                return ExifInterface.ORIENTATION_NORMAL;
        }
    }

    private static CameraCharacteristics characteristics(int facing, int orientation, boolean flash) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, orientation);
        shadow.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, MAX_ZOOM);
        shadow.set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, new Range<>(1.0F, MAX_ZOOM));
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, ACTIVE_ARRAY);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(PREVIEW_SIZE)
                .addOutputSize(new Size(1920, 1080))
                .addOutputSize(HAL_PIXEL_FORMAT_BLOB, PICTURE_SIZE)
                .addOutputSize(HAL_PIXEL_FORMAT_BLOB, new Size(1920, 1080))
                .build());
        return characteristics;
    }
}
