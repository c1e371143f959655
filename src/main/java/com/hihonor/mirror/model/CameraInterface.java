/*
 * Declares camera operations: open and release, start and stop preview, set the output
 * SurfaceTexture and zoom, read the preview size, and take and save pictures.
 */
package com.hihonor.mirror.model;

import android.graphics.SurfaceTexture;
import android.util.Size;

public interface CameraInterface {
    Size getPreviewSize();

    void openCamera();

    void releaseCamera();

    void savePicture();

    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    void setZoomValue(int zoom);

    void startPreview();

    void stopPreview();

    void takePicture();
}
