/*
 * Handles clicks for three kinds of target, chosen by kind: 0 dismisses an AlertController's
 * dialog through its handler, 1 steps a brightness seek bar, and any other value steps a zoom seek
 * bar. target must have the type that kind expects, or the cast in onClick throws.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.Window;

import app.mirror.preview.SeekBarVisibilityControl;
import app.mirror.preview.ZoomLevelControl;

import com.hihonor.mirror.R;

public final class ControlClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ControlClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch(kind){
            case 0:{
                AlertController alertController=(AlertController)target;
                // message 1 dismisses the dialog
                alertController.handler.obtainMessage(1, alertController.dialog)
                .sendToTarget();
            break;
            }
            case 1:{
                SeekBarVisibilityControl control = (SeekBarVisibilityControl) target;
                // The container's context must be an Activity, or this cast throws.
                Activity activity = (Activity) control.container.getContext();
                Window window;
                float brightness;
                // With no activity or window, the step starts from 0.
                if (activity != null && (window = activity.getWindow()) != null) {
                    brightness = window.getAttributes().screenBrightness;
                } else {
                    brightness = 0.0F;
                }
                float newBrightness;
                // The plus button raises brightness by 0.1, and any other view lowers it by 0.1.
                if (v.getId() == R.id.zoombar_plus) {
                    newBrightness = brightness + 0.1F;
                } else {
                    newBrightness = brightness - 0.1F;
                }
                // Clamped to 0..1. A screenBrightness of -1 (no override) gives -0.9 or -1.1, and
                // both become 0.
                if (newBrightness > 1.0F) {
                    newBrightness = 1.0F;
                }
                if (newBrightness < 0.0F) {
                    newBrightness = 0.0F;
                }
                // Maps 0..1 onto progress 0..10. For example, 0.3 plus 0.1 gives 0.4, which
                // becomes progress 4.
                control.seekBar.setProgress(Math.round(newBrightness * 10.0F));
            break;
            }
            default:
            int i=v.getId();
            ZoomLevelControl zoomLevelControl=((ZoomLevelControl)target);
            switch(i){
                case R.id.zoombar_minus:
                // Steps by zoomStep and stays within 0..getMax().
                zoomLevelControl.zoomSeekBar.setProgress(Math.max(zoomLevelControl.zoomLevel-zoomLevelControl.zoomStep, 0));
                break;
                case R.id.zoombar_plus:
                // Clamps to the bar's maximum.
                zoomLevelControl.zoomSeekBar.setProgress(Math.min(zoomLevelControl
                .zoomLevel+zoomLevelControl.zoomStep, zoomLevelControl.zoomSeekBar.getMax()));
                break;
                default:
                // Any other view id only logs a warning.
                Log.w("ZoomBar", "onClickListener unknow item clicked.");
            }
        }
    }
}
