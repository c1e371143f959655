/*
 * Fold display mode listener for the help screen: it updates the shared display mode and closes
 * the screen when a fold device reports mode 2.
 */
package mirror.ui;

import android.util.Log;

import com.hihonor.android.fsm.HwFoldScreenManagerEx;
import com.hihonor.mirror.MirrorHelpActivity;

import app.display.ActivityUtils;

public final class MirrorHelpDisplayModeListener implements HwFoldScreenManagerEx.FoldDisplayModeListener {
   public final MirrorHelpActivity helpActivity;

   public MirrorHelpDisplayModeListener(MirrorHelpActivity activity) {
      this.helpActivity = activity;
   }

   public final void onScreenDisplayModeChange(int displayMode) {
      MirrorHelpActivity activity = this.helpActivity;
      // The static is written and logged only when the mode differs from the cached value.
      if (displayMode != ActivityUtils.displayMode) {
         Log.d("Util", "setDisplayMode: " + displayMode);
         ActivityUtils.displayMode = displayMode;
      }

      Log.d("MirrorHelpActivity", "onScreenDisplayModeChange, display mode: " + displayMode);
      if (ActivityUtils.isFoldScreen() && displayMode == 2) {
         activity.finish();
      }
   }
}
