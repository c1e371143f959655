/*
 * Turns bar movements into effects on the owning MirrorController. The brightness bar sets the
 * window brightness and reports it as a toast and a content description; the zoom bar stores the
 * step on the camera and applies it to the preview.
 */
package app.mirror;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hihonor.mirror.model.BrightnessBarModel$OnBrightnessBarChangedListener;
import com.hihonor.mirror.model.ZoomBarModel$OnZoomBarChangedListener;

public final class MirrorBarChangeListener implements ZoomBarModel$OnZoomBarChangedListener, BrightnessBarModel$OnBrightnessBarChangedListener {
    public final MirrorController owner;

    public MirrorBarChangeListener(MirrorController mirrorControls) {
        this.owner = mirrorControls;
    }

    @Override
    public boolean onBrightnessChanged(int progress) {
        MirrorController controls = this.owner;
        if (controls.camera == null) {
            return false;
        }
        // Progress maps to window brightness in tenths: 7 gives 0.7 and 10 gives 1.0.
        float brightness = progress == 0 ? 0.0f : progress / 10.0f;
        Window window = controls.mirror.getWindow();
        WindowManager.LayoutParams layoutparams = window.getAttributes();
        layoutparams.screenBrightness = brightness;
        window.setAttributes(layoutparams);
        controls.showToast(controls.formatBrightnessPercent(brightness));
        View view = controls.brightnessButton;
        if (view != null) {
            view.setContentDescription(controls.formatBrightnessPercent(brightness));
        }
        return true;
    }

    @Override
    public void onBrightnessStopped(int progress) {

    }

    @Override
    public boolean onZoomChanged(int progress) {
        MirrorController controls = this.owner;
        CameraController camera = controls.camera;
        if (camera != null) {
            // The step is stored first and applied to the preview only when a camera helper
            // exists.
            camera.zoomValue = progress;
            if (camera.cameraHelper != null) {
                camera.setZoomValue(progress);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onZoomStopped(int progress) {
        // The first zoom stop only sets flashUnavailable. Each later stop sets realFullEnabled
        // once the camera's zoom step is non-zero.
        if (!this.owner.flashUnavailable) {
            this.owner.flashUnavailable = true;
        } else if (!this.owner.realFullEnabled) {
            CameraController controller = this.owner.camera;
            if (controller != null && controller.zoomValue != 0) {
                this.owner.realFullEnabled = true;
            }
        }
    }
}
