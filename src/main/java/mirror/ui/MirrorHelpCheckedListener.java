/*
 * Saves the steamy option from the help screen's switch; turning it on also asks for the audio
 * permission.
 */
package mirror.ui;

import android.widget.CompoundButton;

import com.hihonor.mirror.MirrorHelpActivity;

public final class MirrorHelpCheckedListener implements CompoundButton.OnCheckedChangeListener {
   public final MirrorHelpActivity helpActivity;

   public MirrorHelpCheckedListener(MirrorHelpActivity activity) {
      this.helpActivity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      MirrorHelpActivity activity = this.helpActivity;
      if (isChecked) {
         // The state is saved before the request, so a later denial under request code 1 can turn
         // it back off.
         activity.saveSteamyState(true);
         activity.requestPermissionOrGuide("android.permission.RECORD_AUDIO", 1, activity.callbacks);
      } else {
         activity.saveSteamyState(false);
      }

   }
}
