/*
 * Routes a dialog button press to one of three handlers chosen by the type given at construction,
 * casting target to the class that handler needs. Types 0 and 1 serve the negative and positive
 * buttons that PermissionDialog builds; any other type passes a PermissionActivity to
 * ActivityUtils.
 */
package app.mirror.ui;

import android.content.DialogInterface;

import app.config.CameraConfig;
import app.display.ActivityUtils;

import mirror.ui.MirrorCallbacks;
import mirror.ui.PermissionActivity;

/**
 * @see PermissionDialog#PermissionDialog(PermissionActivity, String[], int, MirrorCallbacks)
 */
public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final Object target;
    public final int type;

    public DialogClickListener(int aType, Object aTarget) {
        type = aType;
        target = aTarget;
    }

    /**
     * 响应按钮点击事件
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int button) {
        switch (type) {
            case 0:
                PermissionDialog permissionDialog = (PermissionDialog) target;
                // getClass() throws NullPointerException on a null target, so that happens before
                // the dialog is dismissed.
                permissionDialog.getClass();
                dialogInterface.dismiss();
                MirrorCallbacks callback = permissionDialog.callback;
                if (callback != null) {
                    // The cancel carries the dialog's own request code.
                    callback.onPermissionsResultCancel(permissionDialog.requestCode);
                }
                break;
            case 1:
                PermissionDialog permissionDialog1 = (PermissionDialog) target;
                // Settings open before the dialog is dismissed. No branch reads the button index.
                CameraConfig.openPermissionSettings(permissionDialog1.activity, permissionDialog1.requestCode);
                dialogInterface.dismiss();
                break;
            default:
                PermissionActivity activity = (PermissionActivity) target;
                activity.getClass();
                ActivityUtils.onDialogClick(activity);
        }
    }
}
