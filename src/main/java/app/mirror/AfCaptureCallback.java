/*
 * Handles the end of a one-shot autofocus capture. When the capture completes, it switches the
 * shared preview builder's AF trigger to cancel. Unless the controller is paused or lacks a
 * handler or session, it then submits one capture built from that builder. Both callbacks open the
 * controller's captureLock whenever they return normally or catch CameraAccessException, so a
 * thread waiting on that lock is released after a success, a failure, a pause skip or an access
 * error.
 */
package app.mirror;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Log;

public final class AfCaptureCallback extends CameraCaptureSession.CaptureCallback {

    public final CameraController camera;
    public final long startTime;

    public AfCaptureCallback(final CameraController camera, final long startTime) {
        this.camera = camera;
        this.startTime = startTime;
    }

    @Override
    public void onCaptureCompleted(final CameraCaptureSession session,
                                   final CaptureRequest request, final TotalCaptureResult result) {
        super.onCaptureCompleted(session, request, result);
        // startTime is compared with System.currentTimeMillis, so it must be taken from that same
        // wall clock; the difference is only logged.
        long elapsed = System.currentTimeMillis() - this.startTime;
        Log.w("i", "onCaptureCompleted, time: " + elapsed);

        // The trigger is set to cancel on the shared builder before the pause check, so any later
        // build from it carries the cancel even when this capture is skipped.
        camera.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
        try {
            if (camera.paused) {
                Log.w("i", "capture return, activity in the onPause process.");
                camera.captureLock.open();
                return;
            }
            if (camera.handler != null && camera.captureSession != null) {
                camera.captureSession.capture(camera.previewRequestBuilder.build(), null, camera.handler);
            }
            camera.captureLock.open();

        } catch (CameraAccessException e) {
            Log.e("i", "onCaptureCompleted, CameraAccessException: " + e.getLocalizedMessage());
            camera.captureLock.open();
        }
    }

    @Override
    public void onCaptureFailed(CameraCaptureSession cameraCaptureSession,
                                CaptureRequest request, CaptureFailure failure) {
        super.onCaptureFailed(cameraCaptureSession, request, failure);
        camera.captureLock.open();
    }
}
