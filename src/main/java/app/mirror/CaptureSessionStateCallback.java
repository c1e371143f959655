/*
 * Finishes preview startup once the capture session is configured. It stores the session,
 * reapplies continuous-picture focus and auto-flash exposure, builds previewRequest, and starts it
 * as a repeating request unless the controller is paused. A failed configuration clears
 * sessionConfigured and opens openLock, which the device callback left closed after requesting the
 * session.
 */
package app.mirror;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;

public final class CaptureSessionStateCallback extends CameraCaptureSession.StateCallback {

    public final CameraController camera;

    public CaptureSessionStateCallback(final CameraController camera) {
        this.camera = camera;
    }

    @Override
    public void onConfigureFailed(final CameraCaptureSession captureSession) {
        Log.d("i", "createCaptureSession, onConfigureFailed!");
        this.camera.sessionConfigured = false;
        this.camera.openLock.open();
    }

    @Override
    public void onConfigured(CameraCaptureSession captureSession) {
        Log.d("i", "createCaptureSession, onConfigured");
        this.camera.captureSession = captureSession;
        CaptureRequest.Builder previewRequestBuilder = this.camera.previewRequestBuilder;
        CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AF_MODE;
        int value = CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE;
        previewRequestBuilder.set(key, value);
        this.camera.previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
        // previewRequest is built before the pause check, so it holds these modes even when the
        // repeat is never started.
        this.camera.previewRequest = this.camera.previewRequestBuilder.build();
        try {
            if (this.camera.paused) {
                Log.w("i", "onConfigured return, activity in the onPause process.");
                this.camera.openLock.open();
                return;
            }
            if (this.camera.handler != null) {
                this.camera.captureSession.setRepeatingRequest(this.camera.previewRequest, null, this.camera.handler);
                // previewing is set only after setRepeatingRequest returned without throwing.
                this.camera.previewing = true;
            }

        } catch (CameraAccessException | IllegalStateException ex) {
            Log.d("i", "setRepeatingRequest, CameraException: " + ex.getLocalizedMessage());
            this.camera.openLock.open();
        }

        // These lines run after the repeat starts, after a null handler and after a caught
        // exception; only the paused path returns before them.
        this.camera.sessionConfigured = true;
        this.camera.openLock.open();
    }
}
