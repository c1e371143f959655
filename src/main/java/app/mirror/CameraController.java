/*
 * Drives one Camera2 device for a mirror-style preview. openCamera picks the front camera, or the
 * back one in back-camera mode, sizes the preview texture and a JPEG ImageReader, then opens the
 * device on the camera thread's handler. Once sessionConfigured is set, startPreview, stopPreview,
 * setZoomValue and setFlashEnabled resubmit or rebuild the repeating previewRequest. pausePreview
 * switches between a live preview and a still taken by takePicture. Most of these methods
 * synchronize on lock and do nothing while paused is set or no session is configured;
 * releaseCamera clears those flags, closes the session and device and stops the camera thread.
 */
package app.mirror;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.AudioManager;
import android.media.Image;
import android.media.ImageReader;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Process;
import android.util.Log;
import android.util.Size;
import android.view.OrientationEventListener;
import android.view.Surface;

import com.hihonor.mirror.model.CameraInterface;
import com.hihonor.mirror.util.ZoomFromPref;

import app.display.ActivityUtils;
import app.display.CameraHelper;
import app.config.CameraConfig;
import app.media.SoundPlayer;
import app.metadata.CameraMetadataKeys;
import app.mirror.preview.ImageSaveTask;
import mirror.ui.MirrorPreviewCallback;

/**
 * This type encapsulates the control functions for camcera.
 */
public final class CameraController implements CameraInterface {

    public static final int DEFAULT_VALUE = 0;

    private static final String TAG = "i";

    /**
     * Highest zoom step. getZoomCropRegion caps its step here, and at this step the crop reaches
     * the sensor's full maximum digital zoom (see PART).
     */
    private static final int ZOOM_MAX_VALUE = 12;

    /**
     * Splits the total crop margin (width minus width over maxZoom) into 24 slices. Each zoom step
     * trims one slice from each side, so 12 steps trim all 24 slices, which is the whole margin.
     */
    private static final int PART = 24;

    /**
     * Milliseconds that openCamera and takePicture wait on openLock and captureLock before going
     * on regardless.
     */
    private static final int TIME_OUT = 4000;

    /**
     * Monitor that serializes opening, releasing, preview changes and capture. openCamera holds it
     * while waiting up to TIME_OUT for the device, so callers of the other guarded methods wait
     * too.
     */
    public final Object lock = new Object();

    /**
     * Starts open. openCamera closes it just before asking for the device and then blocks on it,
     * so that call returns once it is opened again or the timeout passes.
     */
    public final ConditionVariable openLock = new ConditionVariable(true);

    /**
     * Same pattern for a still: takePicture closes it, submits the capture and blocks until it is
     * reopened or TIME_OUT elapses.
     */
    public final ConditionVariable captureLock = new ConditionVariable(true);

    /**
     * Set only after startPreview has submitted the repeating request, and cleared by stopPreview
     * and releaseCamera. pausePreview reads it to choose between capturing and resuming.
     */
    public volatile boolean previewing;
    /**
     * ImageReader related
     */
    public ImageReader imageReader;

    /**
     * Receives onPreviewStarted from openCamera and onPreviewPause from pausePreview. pausePreview
     * calls it without a null check, so it must be set before pausePreview runs.
     */
    public MirrorPreviewCallback previewCallback;

    /**
     * Camera-thread handler, taken from cameraHelper in openCamera and cleared in releaseCamera.
     * While it is null, startPreview and takePicture submit nothing and openCamera does not open
     * the device.
     */
    public Handler handler;

    public SurfaceTexture surfaceTexture;

    public Activity activity = null;

    /**
     * camera related
     */
    public CameraHelper cameraHelper = null;

    public CameraManager cameraManager = null;

    public CameraCharacteristics characteristics = null;

    public CameraDevice cameraDevice = null;

    public CaptureRequest previewRequest = null;

    public CaptureRequest.Builder previewRequestBuilder = null;

    public CaptureSessionStateCallback listener = null;

    public CameraCaptureSession captureSession = null;

    public Size previewSize = null;

    public Size imageSize = null;

    public String cameraId = null;

    /**
     * Frame currently held from imageReader. pausePreview closes it before a new capture so its
     * buffer goes back to the reader, and savePicture hands it to ImageSaveTask.
     */
    public Image image = null;

    /**
     * Device rotation in degrees, stored by pausePreview and turned into the JPEG orientation when
     * takePicture builds its request.
     */
    public int rotation;

    /**
     * Cached result of isFlashSupported. It starts false, so setFlashEnabled does nothing until
     * isFlashSupported has reported true.
     */
    public boolean flashSupported = false;

    /**
     * While true, openCamera, startPreview, stopPreview and takePicture return without touching
     * the camera.
     */
    public volatile boolean paused = false;

    /**
     * Gates pausePreview, startPreview, stopPreview and takePicture. releaseCamera clears it
     * first, so none of them act on a session that is being closed.
     */
    public volatile boolean sessionConfigured = false;

    /**
     * Built once in the constructor and registered again on imageReader by pausePreview before
     * each capture.
     */
    public final ImageAvailableListener imageListener;

    /**
     * Zoom step chosen by the user. The constructor loads it from the activity's stored
     * preference.
     */
    public int zoomValue;

    /**
     * Preview surface wrapping surfaceTexture. openCamera will not start until it exists and is
     * valid.
     */
    public Surface surface;

    /**
     * The activity must implement ZoomFromPref, because its stored zoom is read through a cast
     * here.
     */
    public CameraController(Activity activity) {
        imageListener = new ImageAvailableListener(this);
        this.activity = activity;
        cameraHelper = new CameraHelper(4);
        zoomValue = ((ZoomFromPref) activity).getZoomFromPref();
    }

    /**
     * Reads FLASH_INFO_AVAILABLE from the selected camera, treating a missing value as false, and
     * caches the answer in flashSupported. If openCamera has not yet loaded characteristics, it
     * returns false and leaves the cache unchanged.
     */
    public boolean isFlashSupported() {
        if (characteristics == null) {
            Log.e(TAG, "getFrontFlashSupported, cameraCharacteristics is null!");
            return false;
        }
        Boolean available = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        flashSupported = available == null ? false : available.booleanValue();
        Log.v(TAG, "getFrontFlashSupported, isFlashSupported: " + flashSupported);
        return flashSupported;
    }

    /**
     * Turns a device rotation into the JPEG_ORIENTATION value. Example: a front camera with its
     * sensor at 270 and a rotation of 100 rounds to 90, is negated to -90, and gives (270 - 90 +
     * 360) % 360 = 180. A back camera with its sensor at 90 and a rotation of 350 rounds to 360
     * and gives 90.
     */
    public int getJpegOrientation(int rotation) {
        // ORIENTATION_UNKNOWN returns 0 directly, not the sensor orientation that rounding it
        // would produce.
        if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return 0;
        }

        int sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);

        // Round device orientation to a multiple of 90
        rotation = (rotation + 45) / 90 * 90;

        // Reverse device orientation for front camera
        if (characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT) {
            rotation = -rotation;
        }
        // Adding 360 keeps the sum non-negative after the front-camera negation, so the result
        // always falls in 0 to 359.
        int jpegOrientation = (sensorOrientation + rotation + 360) % 360;
        Log.d(TAG, "jpegOrientation: " + jpegOrientation);

        return jpegOrientation;
    }

    /**
     * Maps a zoom step to a centered crop of the active array. The step is first raised by one and
     * capped at ZOOM_MAX_VALUE, so step 0 already crops one slice. Example: width 4000 with
     * maxZoom 4 gives (4000 - 1000) / 24 = 125 per step. Step 5 becomes 6, trimming 750 from each
     * side and leaving 2500. Step 11 or higher becomes 12 and leaves 1000, the full 4x zoom.
     */
    public Rect getZoomCropRegion(int curValue) {
        if (characteristics == null) {
            Log.e(TAG, "getZoomCropRegion, cameraCharacteristics is null");
            // Empty rectangle while no camera has been opened.
            return new Rect(0, 0, 0, 0);
        }
        Float maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        Log.d(TAG, "getZoomCropRegion, maxZoom:" + maxZoom + ", value: " + curValue);
        if (curValue < ZOOM_MAX_VALUE) {
            curValue++;
        } else if (curValue > 0) {
            curValue = ZOOM_MAX_VALUE;
        }
        Log.d(TAG, "getZoomCropRegion: curValue: " + curValue);
        Rect rect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        int cropW = (int) ((rect.width() - rect.width() / maxZoom) / PART);
        int cropH = (int) ((rect.height() - rect.height() / maxZoom) / PART);
        cropW *= curValue;
        cropH *= curValue;
        Log.d(TAG, "getZoomCropRegion: cropW: " + cropW + ", cropH: " + cropH);
        // Trims the same amount from opposite edges, so the crop stays centered on the active
        // array.
        Rect cropRegion = new Rect(rect.left + cropW, rect.top + cropH, rect.right - cropW, rect.bottom - cropH);
        return cropRegion;
    }

    /**
     * Reads the flash state from the last built preview request, not from the builder. Torch and
     * single-flash modes both count as on, and false is returned before any previewRequest exists.
     */
    public boolean isFlashOn() {
        if (previewRequest == null) {
            Log.e(TAG, "isFlashOn, previewRequest is null!");
            return false;
        }
        boolean isFlashOn = false;
        Integer flashMode = previewRequest.get(CaptureRequest.FLASH_MODE);
        if (flashMode == CaptureRequest.FLASH_MODE_TORCH || flashMode == CaptureRequest.FLASH_MODE_SINGLE) {
            isFlashOn = true;
        }
        return isFlashOn;
    }

    /**
     * Pause preview
     * @param rotation current device rotation
     */
    public void pausePreview(int rotation) {
        // There is nothing to pause or resume until a capture session is configured.
        if (!sessionConfigured) {
            Log.w(TAG, "pausePreview return isSessionConfigured = " + sessionConfigured);
            return;
        }
        Log.d(TAG, "pausePreview, isPreviewing: " + previewing);
        // The callback gets the state before the switch, so true means the preview is about to be
        // frozen.
        previewCallback.onPreviewPause(previewing);
        // A live preview is frozen by taking a still; a frozen one is resumed by restarting the
        // repeating request.
        if (previewing) {
            Context context = activity.getApplicationContext();
            // The shutter sound is skipped while the ringer is silent or vibrating.
            boolean muted = false;
            if (ActivityUtils.shouldCheckRingerMode() && context != null) {
                Object audioService = context.getSystemService(Context.AUDIO_SERVICE);
                if (audioService instanceof AudioManager) {
                    int ringerMode = ((AudioManager) audioService).getRingerMode();
                    muted = ringerMode == AudioManager.RINGER_MODE_SILENT
                            || ringerMode == AudioManager.RINGER_MODE_VIBRATE;
                }
            }
            if (!muted) {
                // The sound player is a shared static created on first use. Locking on
                // CameraConfig.class stops two callers from each creating one.
                synchronized (CameraConfig.class) {
                    Log.d("c", "playSound enter, action: 0");
                    if (CameraConfig.soundPlayer == null) {
                        CameraConfig.soundPlayer = new SoundPlayer(context);
                    }
                    CameraConfig.soundPlayer.play(0);
                    Log.d("c", "playSound exit, action: 0");
                }
            }
            if (image != null) {
                Log.d(TAG, "pausePreview, image.close()");
                image.close();
                image = null;
            }
            // Registers the listener on the camera handler again before the capture, so the
            // resulting JPEG is delivered to it.
            if (imageReader != null && handler != null) {
                imageReader.setOnImageAvailableListener(imageListener, handler);
            }
            // Stored before takePicture, which reads it through getJpegOrientation.
            this.rotation = rotation;
            takePicture();
        } else {
            startPreview();
        }
    }

    /**
     * Release ImageReader.
     */
    public void releaseImageReader() {
        synchronized(lock) {
            if (imageReader != null) {
                imageReader.close();
                imageReader = null;
                Log.i(TAG, "release imageReader ");
            }
        }
    }

    /**
     * Switches the preview between torch and off with auto-exposure on, then rebuilds
     * previewRequest and resubmits it. Does nothing when flash support has not been confirmed or
     * when the requested state already matches isFlashOn.
     */
    public void setFlashEnabled(boolean enableFlash) {
        if (!flashSupported) {
            return;
        }

        if (characteristics == null || isFlashOn() == enableFlash) {
            return;
        }

        if (enableFlash) {
            previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            previewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
        } else {
            previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            previewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
        }
        previewRequest = previewRequestBuilder.build();
        startPreview();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Size getPreviewSize() {
        return previewSize;
    }

    /**
     * Runs in a fixed order: checks, camera thread and handler, camera lookup, preview and image
     * sizing, then the open call. Returns early while paused, without camera permission, or
     * without a valid surface.
     */
    @Override
    public void openCamera() {
        synchronized (lock) {
            if (paused) {
                Log.w(TAG, "openCamera return, activity in the onPause process.");
                return;
            }
            if (activity.checkPermission(Manifest.permission.CAMERA, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (surface == null || !surface.isValid()) {
                Log.w(TAG, "open camera previewSurface is null or is invalid.");
                return;
            }
            if (cameraHelper != null) {
                cameraHelper.startCameraThread();
                this.handler = (Handler) cameraHelper.data;
                if (activity == null) {
                    Log.e("e", "getCameraManager, activity is null!");
                    throw new NullPointerException("getCameraManager activity is null!");
                }
                cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
                // The front camera is looked up first. The back camera is always looked up as
                // well, because its metadata carries the resolution threshold.
                cameraId = CameraHelper.findCameraId(cameraManager, CameraCharacteristics.LENS_FACING_FRONT);
                characteristics = CameraHelper.getCharacteristics(cameraManager, cameraId);
                String backCameraId = CameraHelper.findCameraId(cameraManager, CameraCharacteristics.LENS_FACING_BACK);
                CameraCharacteristics backCharacteristics = CameraHelper.getCharacteristics(cameraManager,
                                                                                            backCameraId);
                // Without back-camera characteristics the open stops here, in front mode too,
                // before any size is chosen or the device is opened.
                if (backCharacteristics == null) {
                    Log.w(TAG, "backCharacteristics is null.");
                    return;
                }
                try {
                    // Reading a vendor key that the device does not define throws
                    // IllegalArgumentException. That is logged and the threshold is left
                    // unchanged.
                    Byte resolutionThreshold = backCharacteristics.get(CameraMetadataKeys.RESOLUTION_THRESHOLD);
                    if (resolutionThreshold != null) {
                        CameraConfig.setThreshold(resolutionThreshold.byteValue());
                    }
                } catch (IllegalArgumentException e) {
                    Log.e(TAG, "Empty metadata com.hihonor.device.capabilities.roHwcameraResolutionThreshold.");
                }
                // In back-camera mode, the back camera replaces the front one for every later
                // step.
                if (ActivityUtils.isBackCameraMode()) {
                    characteristics = backCharacteristics;
                    cameraId = backCameraId;
                }
                // The texture's buffer is sized to the chosen preview size before the device is
                // opened. This is skipped when either the size or the texture is null.
                previewSize = CameraHelper.choosePreviewSize(characteristics, activity);
                if (previewSize != null && surfaceTexture != null) {
                    surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
                    Log.d(TAG, "openCamera, previewSize: " + previewSize.toString());
                }
                if (previewCallback != null) {
                    previewCallback.onPreviewStarted(previewSize);
                }
                // Any earlier reader is closed before a new JPEG reader of the chosen size is
                // made. The new reader holds at most 2 images at once.
                imageSize = CameraHelper.chooseImageSize(characteristics, this.activity);
                if (imageSize != null) {
                    Log.d(TAG, "openCamera, imageSize: " + imageSize.toString());
                    if (imageReader != null) {
                        imageReader.close();
                        imageReader = null;
                    }
                    imageReader = ImageReader.newInstance(imageSize.getWidth(), imageSize.getHeight(), ImageFormat.JPEG, 2);
                }
            }
            // Closed before the open request, so the block that follows waits for an open() issued
            // after this point.
            openLock.close();
            CameraDeviceStateCallback deviceCallback = new CameraDeviceStateCallback(this);
            try {
                if (handler != null) {
                    // Device callbacks run on the camera handler; without a handler no open is
                    // attempted.
                    cameraManager.openCamera(cameraId, deviceCallback, handler);
                    openLock.block(TIME_OUT);
                }
            } catch (CameraAccessException e) {
                Log.e(TAG, "openCamera, CameraAccessException: " + e.getLocalizedMessage());
                // Reopened on failure, so later waits on openLock do not stall.
                openLock.open();
            }
        }
    }

    /**
     * Tears down in order: flags first so the guarded methods bail out, then the session, device
     * and camera thread, and finally the handler reference. All of it runs under lock, so it waits
     * for any pending open or capture wait to finish.
     */
    @Override
    public void releaseCamera() {
        Log.v(TAG, "releaseCamera begin");
        synchronized (lock) {
            sessionConfigured = false;
            previewing = false;
            try {
                if (captureSession != null) {
                    Log.i(TAG, "captureSession.close()");
                    captureSession.close();
                    captureSession = null;
                }
            } catch (SecurityException e) {
                Log.e(TAG, "captureSession.close SecurityException: " + e.getLocalizedMessage());
            }
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
            if (cameraHelper != null) {
                cameraHelper.stopCameraThread();
            }
            // Logs whether the handler was already null before clearing it.
            boolean flag = handler == null;
            Log.e(TAG, "cameraHandler: " + flag);
            handler = null;
        }
        Log.v(TAG, "releaseCamera end");
    }

    /**
     * Saves only when a frame is held in image and the reader is still open. The held Image is
     * passed to ImageSaveTask without being closed here.
     */
    @Override
    public void savePicture() {
        if (imageReader != null && image != null && activity != null) {
            Log.d(TAG, "savePicture");
            new ImageSaveTask(activity).execute(new Image[]{image});
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSurfaceTexture(SurfaceTexture texture) {
        surfaceTexture = texture;
        // The previous Surface is released before a new one wraps the given texture, so only the
        // newest Surface is kept.
        if (surface != null) {
            surface.release();
        }
        surface = new Surface(surfaceTexture);
    }

    /**
     * Applies a zoom step as a crop region on the preview builder and resubmits the preview. It is
     * ignored unless the camera, session and builder exist and the preview is running. Step values
     * pass through getZoomCropRegion, which adds one and caps at 12.
     */
    @Override
    public void setZoomValue(int value) {
        if (cameraDevice == null || characteristics == null || previewRequestBuilder == null || captureSession == null) {
            Log.e(TAG, "setZoomValue, cameraDevice or other is null!");
            return;
        }
        if (previewing) {
            Rect crop = getZoomCropRegion(value);
            previewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, crop);
            previewRequest = previewRequestBuilder.build();
            startPreview();
        }
    }

    /**
     * Submits previewRequest as the repeating request on the camera handler, after the same guards
     * as stopPreview. When handler or previewRequest is null, nothing is sent and previewing keeps
     * its old value.
     */
    @Override
    public void startPreview() {
        Log.d(TAG, "startPreview");
        synchronized (lock) {
            try {
                if (paused) {
                    Log.w(TAG, "startPreview return, activity in the onPause process.");
                    return;
                }
                if (!sessionConfigured) {
                    Log.w(TAG, "startPreview return isSessionConfigured = " + sessionConfigured);
                    return;
                }
                if (captureSession == null || previewRequestBuilder == null) {
                    Log.w(TAG, "startPreview: mCaptureSession or mPreviewRequestBuilder is null");
                    return;
                }
                if (cameraDevice == null) {
                    Log.w(TAG, "cameraDevice is null");
                    return;
                }
                if (handler != null && previewRequest != null) {
                    captureSession.setRepeatingRequest(previewRequest, null, handler);
                    previewing = true;
                }
            } catch (CameraAccessException e) {
                Log.e(TAG, "startPreview, CameraAccessException: " + e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void stopPreview() {
        Log.d(TAG, "stopPreview");
        synchronized (lock) {
            try {
                if (paused) {
                    Log.w(TAG, "stopPreview return, activity in the onPause process.");
                    return;
                }
                if (!sessionConfigured) {
                    Log.w(TAG, "stopPreview return isSessionConfigured = " + sessionConfigured);
                    return;
                }
                if (captureSession == null || previewRequestBuilder == null) {
                    Log.w(TAG, "stopPreview: mCaptureSession or mPreviewRequestBuilder is null");
                    return;
                }
                if (cameraDevice == null) {
                    Log.w(TAG, "cameraDevice is null");
                    return;
                }
                // Stops the repeating request but keeps the session open, so startPreview can
                // resume it.
                captureSession.stopRepeating();
                previewing = false;
            } catch (CameraAccessException e) {
                Log.e(TAG, "stopPreview, CameraAccessException: " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Stops the preview first, then builds a still-capture request under lock that copies the
     * preview's flash and crop. It aborts in-flight captures and waits on captureLock for up to
     * TIME_OUT. imageReader must exist, because its surface is the only target.
     */
    @Override
    public void takePicture() {
        Log.d(TAG, "takePicture");
        try {
            stopPreview();
            synchronized (lock) {
                if (paused) {
                    Log.w(TAG, "takePicture return, activity in the onPause process.");
                    return;
                }
                if (!sessionConfigured) {
                    Log.w(TAG, "takePicture return isSessionConfigured = " + sessionConfigured);
                    return;
                }
                if (cameraDevice == null || captureSession == null) {
                    return;
                }
                // This is the CaptureRequest.Builder that we use to take a picture.
                CaptureRequest.Builder captureBuilder =
                        cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
                captureBuilder.addTarget(imageReader.getSurface());

                // Continuous-picture autofocus for the still.
                captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

                // The orientation comes from the rotation stored by pausePreview.
                captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, getJpegOrientation(rotation));
                if (isFlashOn()) {
                    captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                    captureBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                }
                // Copying the preview's crop keeps the saved picture at the zoom the user sees.
                Rect zoomRect = previewRequestBuilder.get(CaptureRequest.SCALER_CROP_REGION);
                if (zoomRect != null) {
                    captureBuilder.set(CaptureRequest.SCALER_CROP_REGION, zoomRect);
                }

                // stop preview before making capture request
                captureSession.abortCaptures();

                // Capture start time handed to AfCaptureCallback.
                long mCaptureStartTime = System.currentTimeMillis();
                if (handler != null) {
                    // Closed right before submitting, so the block below waits for a reopen after
                    // this point or for TIME_OUT.
                    captureLock.close();
                    captureSession.capture(captureBuilder.build(),
                            new AfCaptureCallback(this, mCaptureStartTime), handler);
                    captureLock.block(TIME_OUT);
                }
            }
        } catch (CameraAccessException e) {
            Log.e(TAG, "takePicture, CameraAccessException: " + e.getLocalizedMessage());
        }
    }
}
