/*
 * Runnable that checks the camera permission for a PermissionActivity; kind selects how eager the
 * check is.
 */
package mirror.ui;

import android.app.Dialog;
import android.content.pm.PackageManager;

public final class PermissionCheckTask implements Runnable {
   public final int kind;
   public final PermissionActivity owner;

   public PermissionCheckTask(PermissionActivity host, int mode) {
      this.kind = mode;
      this.owner = host;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      // Kind 0 requests the camera permission whenever it is missing, with no other checks.
      case 0:
         String permission = PermissionActivity.CAMERA_PERMISSION[0];
         PermissionActivity activity = this.owner;
         if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            activity.permissionPending = true;
            activity.requestPermissionOrGuide("android.permission.CAMERA", 0, null);
         }
         break;
      // Any other kind requests only when no request is pending and no error dialog is showing. It
      // calls onPermissionGranted when the camera is already allowed, so running it repeatedly
      // reports the grant each time.
      default:
         permission = PermissionActivity.CAMERA_PERMISSION[0];
         activity = this.owner;
         if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            if (!activity.permissionPending) {
               Dialog dialog = activity.errorDialog;
               if (dialog == null || !dialog.isShowing()) {
                  activity.permissionPending = true;
                  activity.requestPermissionOrGuide("android.permission.CAMERA", 0, null);
               }
            }
         } else {
            activity.onPermissionGranted();
         }
      }

   }
}
