/*
 * Agree handler for the permission tips dialog. It stores sPermissionTipsRead as true, so
 * showPermissionTipsThen skips the tips next time, then runs the task that was waiting on the
 * dialog.
 */
package mirror.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class PermissionTipsClickListener implements DialogInterface.OnClickListener {
   public final PermissionActivity owner;
   public final Runnable onAgree;

   public PermissionTipsClickListener(PermissionActivity activity, Runnable task) {
      this.owner = activity;
      this.onAgree = task;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      SharedPreferences prefs = this.owner.preferences;
      SharedPreferences.Editor editor = prefs.edit();
      editor.putBoolean("sPermissionTipsRead", true);
      editor.apply();
      editor.commit();
      this.onAgree.run();
   }
}
