/*
 * Handles the click on the permission error dialog's button: it finishes the owning activity
 * through ActivityUtils, then clears errorDialog so any later failure builds a fresh dialog.
 */
package mirror.ui;

import android.content.DialogInterface;

import app.display.ActivityUtils;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
   public final PermissionActivity owner;

   public DialogDismissListener(PermissionActivity activity) {
      this.owner = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      PermissionActivity activity = this.owner;
      ActivityUtils.finishActivity(activity);
      activity.errorDialog = null;
   }
}
