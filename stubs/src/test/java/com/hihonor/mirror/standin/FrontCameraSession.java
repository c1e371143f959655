/*
 * Stand-in for the camera device's side of a capture session under Robolectric (the device is not
 * here). It keeps the repeating request the app last submitted, and answers a still capture as a
 * device would: the JPEG of the current picture (FrontCamera.setPicture) reaches the ImageReader
 * the request targets, then the capture callback completes, both on the app's camera handler.
 */
package com.hihonor.mirror.standin;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.media.ImageReader;
import android.os.Handler;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.TotalCaptureResultBuilder;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.lang.ref.WeakReference;

@Implements(CameraCaptureSessionImpl.class)
public class FrontCameraSession extends ShadowCameraCaptureSessionImpl {
    private static volatile CaptureRequest repeatingRequest;
    private static volatile int stillCaptures;

    @RealObject
    private CameraCaptureSessionImpl session;

    @Implementation
    @Override
    protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback,
            Handler handler) throws CameraAccessException {
        repeatingRequest = request;
        return super.setRepeatingRequest(request, callback, handler);
    }

    @Implementation
    protected void stopRepeating() {
        // Only forgets the recorded request here, with none of Android's checks that the session
        // is still open.
        repeatingRequest = null;
    }

    /**
     * An empty body: captures already posted still deliver their picture, unlike Android, which
     * discards pending captures as fast as it can.
     */
    @Implementation
    protected void abortCaptures() {
    }

    @Implementation
    @Override
    protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler)
            throws CameraAccessException {
        // A null handler fails here, unlike Android, which then uses the calling thread's looper;
        // only onCaptureCompleted is called, with an empty result, never onCaptureStarted.
        handler.post(() -> {
            for (Surface target : request.getTargets()) {
                ImageReader reader = JpegImageReader.readerOf(target);
                if (reader != null) {
                    stillCaptures++;
                    JpegImageReader.queue(reader, FrontCamera.jpeg(request.get(CaptureRequest.JPEG_ORIENTATION)));
                    reflector(ReaderReflector.class).postEventFromNative(new WeakReference<>(reader));
                }
            }
            if (callback != null) {
                callback.onCaptureCompleted(session, request, TotalCaptureResultBuilder.newBuilder().build());
            }
        });
        return super.capture(request, callback, handler);
    }

    /** The repeating request the camera runs now, or null when it is stopped. */
    public static CaptureRequest repeatingRequest() {
        return repeatingRequest;
    }

    /** How many still pictures the camera has taken. */
    public static int stillCaptures() {
        return stillCaptures;
    }

    static void reset() {
        repeatingRequest = null;
        stillCaptures = 0;
    }

    @ForType(ImageReader.class)
    interface ReaderReflector {
        @Static
        void postEventFromNative(Object weakReader);
    }
}
