/*
 * Drives the camera device lifecycle for the shared CameraController. On open it stores the device
 * and builds a preview request aimed at the preview surface, with auto-flash exposure,
 * continuous-picture focus and a crop region from the saved zoom. It then requests a capture
 * session over the preview and image-reader surfaces, with CaptureSessionStateCallback as
 * listener. Disconnect and error both clear sessionConfigured, close the device, drop the
 * reference and open openLock. Exits for pause, a failed request build or a rejected session also
 * open openLock; after a successful session request, opening it is left to the session callback.
 */
package app.mirror;

import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.util.Log;
import android.view.Surface;

import com.hihonor.mirror.util.ZoomFromPref;

import java.util.ArrayList;
import java.util.List;

public final class CameraDeviceStateCallback extends CameraDevice.StateCallback {

    public final CameraController camera;

    public CameraDeviceStateCallback(CameraController camera) {
        this.camera = camera;
    }

    @Override
    public void onDisconnected(final CameraDevice camera) {
        Log.d("i", "CameraDevice onDisconnected");
        // The controller's fields are reset before openLock opens, so a thread blocked on it wakes
        // to a cleared device and flag.
        this.camera.sessionConfigured = false;
        camera.close();
        this.camera.cameraDevice = null;
        this.camera.openLock.open();
    }

    @Override
    public void onError(CameraDevice camera, int error) {
        Log.e("i", "CameraDevice onError, i: " + error);
        // Same teardown as onDisconnected, reached when the device reports an error code.
        this.camera.sessionConfigured = false;
        camera.close();
        this.camera.cameraDevice = null;
        this.camera.openLock.open();
    }

    @Override
    public void onOpened(CameraDevice camera) {
        Log.d("i", "CameraDevice opened");
        this.camera.cameraDevice = camera;

        // The device is stored before the pause check, so the controller holds the opened device
        // even when setup stops here.
        if (this.camera.paused) {
            Log.w("i", "createPreviewSession return, activity in the onPause process.");
            this.camera.openLock.open();
            return;
        }

        CameraDevice cameraDevice = this.camera.cameraDevice;
        // This return, and the one for a missing surface or image reader, leave without opening
        // openLock.
        if (cameraDevice == null) {
            Log.e("i", "createPreviewSession cameraDevice is null!");
            return;
        }
        if (this.camera.surface == null || this.camera.imageReader == null) {
            Log.e("i", "createPreviewSession previewSurface or imageReader is null!");
            return;
        }

        // A failure is logged and ends the setup with openLock open, as a failed session does.
        try {
            cameraDevice = this.camera.cameraDevice;
            int templateType = CameraDevice.TEMPLATE_PREVIEW;
            this.camera.previewRequestBuilder = cameraDevice.createCaptureRequest(templateType);
        } catch (CameraAccessException e) {
            Log.d("i", "createCaptureRequest, CameraAccessException: " + e.getLocalizedMessage());
            this.camera.openLock.open();
            return;
        }
        CaptureRequest.Builder builder = this.camera.previewRequestBuilder;
        Surface surface = this.camera.surface;
        builder.addTarget(surface);
        // These are the same exposure and focus modes that onConfigured sets again before it
        // builds the repeating request.
        this.camera.previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
        this.camera.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        // The crop region comes from the stored zoom preference, so the preview opens at the saved
        // zoom. activity must be a ZoomFromPref.
        Rect cropRegion = this.camera.getZoomCropRegion(((ZoomFromPref) this.camera.activity).getZoomFromPref());
        this.camera.previewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion);
        // The listener is stored on the controller first, because the session request below passes
        // it as the session state callback.
        this.camera.listener = new CaptureSessionStateCallback(this.camera);
        List<Surface> sessionSurfaces = new ArrayList<Surface>();
        Surface previewSurface = this.camera.surface;
        sessionSurfaces.add(previewSurface);
        ImageReader reader = this.camera.imageReader;
        if (reader != null) {
            sessionSurfaces.add(reader.getSurface());
        }
        try {
            // A second pause check right before the request keeps a session from being created
            // once paused is set during the setup above.
            if (this.camera.paused) {
                Log.w("i", "createCaptureSession return, activity in the onPause process.");
                this.camera.openLock.open();
                return;
            }

            // With a null handler, no session is requested. On success, openLock stays closed
            // until CaptureSessionStateCallback opens it.
            if (this.camera.handler != null) {
                this.camera.cameraDevice.createCaptureSession(sessionSurfaces, this.camera.listener, this.camera.handler);
            }
            return;

        } catch (CameraAccessException | IllegalArgumentException e) {
            Log.e("i", "createCaptureSession, CameraAccessException: " + e.getLocalizedMessage());
            this.camera.openLock.open();
        }
    }
}
