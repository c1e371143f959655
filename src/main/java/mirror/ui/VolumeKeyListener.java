/*
 * Key filter for the permission error dialog in PermissionActivity.
 */
package mirror.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Consumes the volume keys while the dialog is shown.
 */
public final class VolumeKeyListener implements DialogInterface.OnKeyListener {
   @Override
   public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      boolean consumed = false;
      // Every key other than volume up or down returns false and keeps its default dialog
      // handling.
      if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
         consumed = true;
      }

      return consumed;
   }
}
