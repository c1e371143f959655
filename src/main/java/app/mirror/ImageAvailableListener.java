/*
 * Keeps the latest frame from the image reader on the controller: each callback acquires the next
 * image and stores it in camera.image, replacing whatever was stored there before.
 */
package app.mirror;

import android.media.Image;
import android.media.ImageReader;
import android.util.Log;

public final class ImageAvailableListener implements ImageReader.OnImageAvailableListener {

    public final CameraController camera;

    public ImageAvailableListener(final CameraController camera) {
        this.camera = camera;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        Log.i("i", "onImageAvailable");
        Image image = imageReader.acquireNextImage();
        camera.image = image;
    }

}
