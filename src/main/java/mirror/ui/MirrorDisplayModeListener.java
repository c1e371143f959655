/*
 * Reacts to fold display mode changes on the main mirror screen. It records the new mode in the
 * shared ActivityUtils.displayMode. Once the preview and controller exist, it releases the steamy
 * controller and, on fold screens, calls updateOrientation(-1).
 */
package mirror.ui;

import android.util.Log;

import com.hihonor.android.fsm.HwFoldScreenManagerEx;
import com.hihonor.mirror.Mirror;

import app.display.ActivityUtils;

public final class MirrorDisplayModeListener implements HwFoldScreenManagerEx.FoldDisplayModeListener {
   public final Mirror mirror;

   public MirrorDisplayModeListener(Mirror activity) {
      this.mirror = activity;
   }

   public final void onScreenDisplayModeChange(int mode) {
      if (mode != ActivityUtils.displayMode) {
         Log.d("Util", "setDisplayMode: " + mode);
         ActivityUtils.displayMode = mode;
      }

      Log.d("Mirror", "onScreenDisplayModeChange begin, display mode: " + mode);
      Mirror activity = this.mirror;
      // Before the preview view and controller are set up, the event is only logged as an error.
      if (activity.previewView != null && activity.controller != null) {
         activity.controller.releaseSteamy();
         if (ActivityUtils.isFoldScreen()) {
            ActivityUtils.updateOrientation(-1);
         }

         Log.d("Mirror", "onScreenDisplayModeChange: end");
      } else {
         Log.e("Mirror", "onScreenDisplayModeChange: " + activity.previewView);
      }
   }
}
