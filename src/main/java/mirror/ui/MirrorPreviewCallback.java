/*
 * Routes preview gestures and camera preview events to the Mirror activity. Taps and double taps
 * go to CameraController.pausePreview with the last snapped orientation. onPreviewPause toggles
 * the steamy controller, hides or rebuilds the on-screen controls and announces the change for
 * accessibility. A long press builds and plays a one-shot crack animation, with vibration and a
 * random sound, inside the controller's MirrorEffect. onCaptureCompleted and onPreviewPause share
 * the previewToggled flag on the activity.
 */
package mirror.ui;

import app.mirror.CameraController;
import app.mirror.EventRouter;
import app.mirror.MirrorController;
import app.mirror.SteamyController;
import app.mirror.preview.SeekBarVisibilityControl;
import app.mirror.preview.ZoomLevelControl;
import app.mirror2.FixedCrackAttr;
import app.mirror2.MirrorEffect;
import app.mirror2.TypedAttrs;
import app.display.ActivityUtils;
import app.display.DisplayUtils;
import app.belvovel.MirrorLayoutTask;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hihonor.mirror.Mirror;
import com.hihonor.mirror.R;
import com.hihonor.mirror.model.PreviewGesture$Callback;
import com.hihonor.mirror.presenter.CameraPreviewCallback;
import com.hihonor.uikit.hwseekbar.widget.HwSeekBar;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class MirrorPreviewCallback implements PreviewGesture$Callback, CameraPreviewCallback {
   public final Mirror mirror;

   public MirrorPreviewCallback(Mirror activity) {
      this.mirror = activity;
   }

   @Override
   public final void onCaptureCompleted() {
      // onPreviewPause sets previewToggled back to true. The frame flash goes from 0.7 to 0 alpha
      // over 300 ms, then runs resumePreviewTask.
      Mirror mirror = this.mirror;
      DisplayUtils.fadeOut(mirror.findViewById(R.id.save_picture));
      mirror.previewToggled = false;
      mirror.animationFrame.setAlpha(0.7F);
      ViewPropertyAnimator animator = mirror.animationFrame.animate().withLayer().alpha(0.0F).setDuration(300L);
      Runnable runnable = mirror.resumePreviewTask;
      animator.withEndAction(runnable).start();
   }

   @Override
   public final boolean onDoubleTap(float x, float y) {
      // Returns true only when the zoom bar and camera controller both exist. While previewing, it
      // moves the zoom seek bar between its ends if the bar is showing; otherwise it hands the tap
      // to pausePreview.
      ZoomLevelControl zoomBar = null;
      Mirror mirror = this.mirror;
      MirrorController mainUi = mirror.mainUi;
      if (mainUi != null) {
         zoomBar = mainUi.zoomBar;
      }

      boolean isHandled = false;
      if (zoomBar != null) {
         CameraController cameraController = mirror.cameraModel;
         if (cameraController != null) {
            if (cameraController.previewing) {
               if (zoomBar.container.getVisibility() == View.VISIBLE) {
                  boolean atMinimum = zoomBar.zoomLevel == 0;
                  HwSeekBar seekBar = zoomBar.zoomSeekBar;
                  // At zoom level 0 the bar jumps to getMax(); at any other level, even partway,
                  // it goes back to 0.
                  int progress = atMinimum ? seekBar.getMax() : 0;
                  seekBar.setProgress(progress);
               }

               isHandled = true;
            } else {
               cameraController.pausePreview(mirror.lastOrientation);
               isHandled = true;
            }
         }
      }

      return isHandled;
   }

   @Override
   public final void onLongPress(float x, float y) {
      // Guards run in this order: flip main display, a camera controller that is not previewing,
      // then a missing controller, effect or activity. A null camera controller does not stop the
      // press.
      if (ActivityUtils.isFlipMainDisplay()) {
         Log.w("Mirror", "flip display main mode not support long press return");
         return;
      }

      CameraController cameraController = this.mirror.cameraModel;
      if (cameraController != null && !cameraController.previewing) {
         Log.w("Mirror", "not previewing long press return");
         return;
      }

      SteamyController steamyController = this.mirror.controller;
      if (steamyController == null) {
         return;
      }

      MirrorEffect effect = steamyController.crackEffect;
      if (effect == null) {
         return;
      }

      // Coordinates are truncated toward zero for the Rect hit test.
      int touchX = (int)x;
      int touchY = (int)y;
      if (effect.activity == null) {
         Log.w("c", "activity is null");
         return;
      }

      // A second long press removes the effect that is showing
      if (effect.animating) {
         effect.hide();
         effect.animating = false;
         return;
      }

      // If the container is still animating from an earlier effect, its views are removed and
      // skipNextEnd is set before the new effect is built.
      if (effect.container.getAnimation() != null) {
         effect.container.removeAllViews();
         effect.skipNextEnd = true;
      }

      DisplayUtils.reportEvent(7);
      // Any hideRunnable still queued on the effect's handler is dropped before the new effect
      // starts.
      effect.handler.removeCallbacks(effect.hideRunnable);
      EventRouter listener = effect.effectListener;
      if (listener != null) {
         listener.onEffect(effect, true);
      }

      // animating is set here, so it stays true even when no region matches and the null-drawable
      // check returns early.
      effect.animating = true;
      AnimationDrawable drawable = null;
      // The first region whose Rect contains the touch wins. Its key holds the drawable names for
      // the frames, and the loop breaks after building them.
      Iterator iterator = effect.rectMap.entrySet().iterator();
      while (iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         String[] frames = (String[])entry.getKey();
         Rect region = (Rect)entry.getValue();
         if (effect.activity == null || !region.contains(touchX, touchY)) {
            continue;
         }

         // Build the animation from the frames of the touched region
         Context context = effect.activity;
         drawable = new AnimationDrawable();
         drawable.setOneShot(true);
         for (int index = 0; index < frames.length; index++) {
            Resources resources = context.getResources();
            String frame = frames[index];
            // Frames are looked up by name among the app's drawables. A name that is not found
            // makes openRawResource throw NotFoundException, which is logged and leaves a null
            // bitmap for that frame.
            int identifier = context.getResources().getIdentifier(frame, "drawable", context.getPackageName());
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 stores two bytes per pixel with no alpha, half the memory of an ARGB_8888
            // decode.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            InputStream stream = null;
            Bitmap bitmap;
            try {
               stream = context.getResources().openRawResource(identifier);
               bitmap = BitmapFactory.decodeStream(stream, null, options);
            } catch (Resources.NotFoundException e) {
               Log.e("d", ActivityUtils.getStackTraceString(e));
               bitmap = null;
            } finally {
               if (stream != null) {
                  try {
                     stream.close();
                  } catch (IOException e) {
                     Log.e("d", "IO Exception");
                  }
               }
            }

            // Every frame lasts 200 ms, so a five-frame region plays once over 1000 ms.
            drawable.addFrame(new BitmapDrawable(resources, bitmap), 200);
         }
         break;
      }

      if (drawable == null) {
         Log.w("c", "crack::getDrawable is null");
         return;
      }

      Mirror activity = effect.activity;
      HwImageView view = effect.imageView = new HwImageView(activity);
      effect.frameAnimation = drawable;
      view.setScaleType(ImageView.ScaleType.FIT_XY);
      effect.imageView.setImageDrawable(drawable);
      effect.frameAnimation.start();
      // The crack image fills the container.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      effect.container.addView(effect.imageView, params);
      // The 50 ms vibration fires only when the vibrator service is returned as a Vibrator.
      if (effect.activity.getSystemService("vibrator") instanceof Vibrator) {
         ((Vibrator)effect.activity.getSystemService("vibrator")).vibrate(50L);
      }

      // The sound index is (int)(random * size); with 4 sounds and a random value of 0.6 that is
      // index 2. The sound's value keys the extra map for a SoundPool ID, which plays at full
      // volume on both channels with priority 1, no loop and normal rate. Any failure, such as an
      // empty list or a missing ID, is only logged.
      try {
         TypedAttrs soundPlayer = effect.soundPlayer;
         TypedAttrs choices = effect.soundBank;
         double random = choices.getRandom();
         ArrayList list = (ArrayList)choices.source;
         FixedCrackAttr sound = (FixedCrackAttr)list.get((int)(random * list.size()));
         ((SoundPool)soundPlayer.source).play((Integer)((HashMap)soundPlayer.extra).get(sound.value), 1.0F, 1.0F, 1, 0, 1.0F);
      } catch (Exception e) {
         Log.e("c", "Exception is occured in playSound, the detail is " + ActivityUtils.getStackTraceString(e));
      }
   }

   @Override
   public final void onPreviewPause(boolean paused) {
      Mirror mirror = this.mirror;
      SteamyController steamyController = mirror.controller;
      // The steamy controller is enabled exactly when the preview is not paused.
      boolean enabled = !paused;
      if (steamyController != null) {
         steamyController.setEnabled(enabled);
      }

      MirrorController mainUi = mirror.mainUi;
      if (mainUi != null) {
         // Pausing hides the bars, bubbles and option buttons and fades in the save button.
         // Resuming rebuilds the controls through refreshControls.
         if (paused) {
            mainUi.glSurfaceView.surfaceReady = false;
            ZoomLevelControl zoomBar = mainUi.zoomBar;
            if (zoomBar != null) {
               zoomBar.hide();
            }

            SeekBarVisibilityControl brightnessBar = mainUi.brightnessBar;
            if (brightnessBar != null) {
               brightnessBar.hide();
            }

            mainUi.dismissBubbles();
            DisplayUtils.fadeOut(mainUi.zoomButton);
            DisplayUtils.fadeOut(mainUi.brightnessButton);
            DisplayUtils.fadeOut(mainUi.skinButton);
            DisplayUtils.fadeOut(mainUi.softLightButton);
            DisplayUtils.fadeOut(mainUi.helpButton);
            DisplayUtils.fadeIn(mainUi.saveButton);
         } else {
            mainUi.refreshControls();
         }
      }

      // The preview view announces the new state to accessibility. A pause reports event 3 and
      // uses the stop string, a resume uses the restarted string, and the description is emptied
      // right after the focus event.
      View preview = mirror.previewView;
      if (preview != null) {
         // enabled is reused from here on to mean paused.
         enabled = false;
         if (paused) {
            enabled = true;
            DisplayUtils.reportEvent(3);
         }

         preview.setContentDescription(mirror.getResources().getString(enabled ? R.string.pref_mirror_preview_stop : R.string.pref_mirror_preview_restarted));
         mirror.previewView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
         mirror.previewView.setContentDescription("");
      }

      mirror = this.mirror;
      // previewToggled is set after every pause change; onCaptureCompleted resets it to false.
      if (!mirror.previewToggled) {
         mirror.previewToggled = true;
      }

   }

   @Override
   public final void onPreviewStarted(Size previewSize) {
      Mirror mirror = this.mirror;
      // Layout work is posted to the UI handler as a MirrorLayoutTask of type 2; a null handler or
      // preview size skips it.
      Handler handler = mirror.uiHandler;
      if (handler != null && previewSize != null) {
         handler.post(new MirrorLayoutTask(this, previewSize, 2));
      }

   }

   @Override
   public final boolean onScroll(float x, float y) {
      // The scroll is claimed only while a camera controller exists and is previewing.
      boolean previewing = false;
      Mirror mirror = this.mirror;
      CameraController cameraController = mirror.cameraModel;
      if (cameraController != null && cameraController.previewing) {
         previewing = true;
      }

      return previewing;
   }

   @Override
   public final boolean onSingleTapUp(float x, float y) {
      Mirror mirror = this.mirror;
      CameraController cameraController = mirror.cameraModel;
      if (cameraController != null) {
         // Any single tap is passed to pausePreview with lastOrientation, whatever the preview
         // state, and is reported as handled.
         cameraController.pausePreview(mirror.lastOrientation);
         return true;
      } else {
         return false;
      }
   }
}
