/*
 * Passes effect and permission-guide callbacks back to the hosting activity. Each method casts
 * owner to a different subclass, so an instance only works for the callbacks its owner's type
 * supports.
 */
package mirror.ui;

import app.mirror.MirrorController;

import com.hihonor.mirror.Mirror;
import com.hihonor.mirror.MirrorHelpActivity;
import com.hihonor.mirror.PermissionActivityBase$GuideSettingPermissionCallback;
import com.hihonor.mirror.presenter.EffectServiceManager$Lisenter;

public final class MirrorCallbacks implements EffectServiceManager$Lisenter, PermissionActivityBase$GuideSettingPermissionCallback {
   public final PermissionActivity owner;

   public MirrorCallbacks(PermissionActivity host) {
      this.owner = host;
   }

   @Override
   public void onEffect(boolean status) {
      Mirror mirror = (Mirror)this.owner;
      MirrorController ui = mirror.mainUi;
      if (ui != null) {
         // Nothing is recorded until mainUi has been built.
         ui.paused = status;
      }

   }

   @Override
   public void onPermissionsResultCancel(int requestCode) {
      MirrorHelpActivity helpActivity = (MirrorHelpActivity)this.owner;
      // Request code 1 is the audio request; cancelling its guide turns the steamy option off.
      if (requestCode == 1) {
         helpActivity.onSteamyStateChanged(false);
      }

   }
}
