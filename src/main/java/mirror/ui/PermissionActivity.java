/*
 * Base activity that runs the camera and audio permission flow for its subclasses.
 * requestPermissionOrGuide starts a system request or, after a stored permanent denial, either a
 * denial callback or a settings guide. Results come back through onRequestPermissionsResult and
 * onActivityResult, which call the abstract hooks and store each outcome in preferences.
 * permissionPending is set when a request begins and cleared as results arrive;
 * PermissionCheckTask reads it together with errorDialog before asking again. preferences is read
 * without a null check in several methods, so it must be set before they run.
 */
package mirror.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.hihonor.mirror.R;
import com.hihonor.mirror.util.RequestPermission;

import java.util.HashMap;

import app.config.CameraConfig;
import app.display.ActivityUtils;
import app.mirror.ui.DialogClickListener;
import app.mirror.ui.PermissionDialog;
import app.state.StatusCell;

public abstract class PermissionActivity extends Activity implements RequestPermission {
    public static final String[] PERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
    public static final String[] CAMERA_PERMISSION = new String[]{"android.permission.CAMERA"};
    public static final VolumeKeyListener VOLUME_KEY_FILTER = new VolumeKeyListener();
    public SharedPreferences preferences;
    /**
     * Maps a permission name to its StatusCell. recordPermissionResults marks an entry active when
     * that permission is granted and leaves absent names alone.
     */
    public final HashMap permissionStates = new HashMap();
    /**
     * Kind 0 requests the camera permission if it is missing. Kind 1 also waits while a request or
     * error dialog is pending, and calls onPermissionGranted once the permission is granted.
     */
    public final PermissionCheckTask requestCameraTask = new PermissionCheckTask(this, 0);
    public final PermissionCheckTask checkCameraTask = new PermissionCheckTask(this, 1);
    /**
     * Built on the first empty permission result and reused after that; DialogDismissListener
     * nulls it when the activity finishes.
     */
    public AlertDialog errorDialog = null;
    public AlertDialog tipsDialog = null;
    public final DialogDismissListener dismissListener = new DialogDismissListener(this);
    public boolean permissionPending = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 checks the camera again and reports a grant. Request code 1 is the audio
        // path: a still-missing permission saves steamy as false, then passes the stored value,
        // now false, to onSteamyStateChanged. Every code clears permissionPending.
        if (requestCode != 0) {
            if (requestCode == 1 && this.checkSelfPermission("android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                this.saveSteamyState(false);
                this.onSteamyStateChanged(this.preferences.getBoolean("sSteamyKey", false));
            }
        } else if (this.checkSelfPermission(CAMERA_PERMISSION[0]) == PackageManager.PERMISSION_GRANTED) {
            this.onPermissionGranted();
        }

        this.permissionPending = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One denial is enough: grants of {GRANTED, DENIED} stop the loop at index 1 with
        // allGranted false.
        boolean allGranted = true;
        if (permissions != null && grantResults != null && grantResults.length != 0 && permissions.length != 0) {
            Log.i("l", "onPermissionsResult counts: " + permissions.length + ':' + grantResults.length + "    requestCode:" + requestCode);
            int count = grantResults.length;

            for(int i = 0; i < count; ++i) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }

            // For code 0, a denial calls onCameraPermissionDenied and leaves permissionPending
            // set. Code 2 also leaves it set unless all were granted. Any other code, such as the
            // audio request 1, just clears it. Every branch records the results.
            if (requestCode == 0) {
                if (allGranted) {
                    this.onPermissionGranted();
                    this.permissionPending = false;
                } else {
                    this.onCameraPermissionDenied();
                }

                this.recordPermissionResults(permissions);
            } else if (requestCode == 2) {
                if (allGranted) {
                    this.onSecondaryPermissionGranted();
                    this.permissionPending = false;
                }

                this.recordPermissionResults(permissions);
            } else {
                this.permissionPending = false;
                this.recordPermissionResults(permissions);
            }

        } else {
            // A null or empty result shows a non-cancelable error dialog whose button finishes the
            // activity; volume keys are swallowed while it is up.
            Log.e("l", "onRequestPermissionsResult has null result");
            if (this.isFinishing()) {
                Log.w("l", "showErrorAndFinish return because activity.isFinishing");
            } else {
                TypedValue tv = new TypedValue();
                this.getTheme().resolveAttribute(android.R.attr.alertDialogIcon, tv, true);
                if (this.errorDialog == null) {
                    this.errorDialog = (new AlertDialog.Builder(this)).setCancelable(false).setTitle(R.string.camera_error_title).setMessage(R.string.enable_permission).setNeutralButton(R.string.dialog_ok, this.dismissListener).setIcon(tv.resourceId).setOnKeyListener(VOLUME_KEY_FILTER).show();
                } else if (!this.errorDialog.isShowing()) {
                    this.errorDialog.show();
                }
            }

            this.permissionPending = false;
        }
    }

    /**
     * Stores each permission's state under its own name: granted, reject when the rationale may
     * still be shown, or reject_forever otherwise. requestPermissionOrGuide reads reject_forever
     * to choose the guide path. Nothing is written when preferences is null.
     */
    public final void recordPermissionResults(String[] permissions) {
        int index = 0;
        for(int count = permissions.length; index < count; ++index) {
            String permission = permissions[index];
            StatusCell saved = (StatusCell)permissionStates.get(permission);
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                String value = shouldShowRequestPermission(permission) ? "reject" : "reject_forever";
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(permission, value);
                    editor.apply();
                    editor.commit();
                }
            } else {
                if (saved != null) {
                    saved.active = true;
                }

                if (preferences != null) {
                    SharedPreferences.Editor permissionEditor = preferences.edit();
                    permissionEditor.putString(permission, "granted");
                    permissionEditor.apply();
                    permissionEditor.commit();
                }
            }
        }

    }

    /**
     * Vendor or country properties equal to demo, ignoring case, skip the tips and run the task at
     * once, and so does a true sPermissionTipsRead flag. Otherwise the task runs only from the
     * agree button, through PermissionTipsClickListener.
     */
    public final void showPermissionTipsThen(Runnable runnable) {
        Object vendorCfg = ActivityUtils.getSystemProperty("", "msc.sys.vendor", String.class);
        Object countryCfg = ActivityUtils.getSystemProperty("", "msc.sys.country", String.class);
        boolean isDemo = false;
        if (vendorCfg instanceof String) {
            isDemo = "demo".equalsIgnoreCase((String)vendorCfg);
        }

        if (countryCfg instanceof String) {
            isDemo |= "demo".equalsIgnoreCase((String)countryCfg);
        }

        if (!isDemo && !this.preferences.getBoolean("sPermissionTipsRead", false)) {
            // The dialog and its agree listener are built once and kept; later calls only show it
            // again if it is hidden.
            if (this.tipsDialog == null) {
                AlertDialog.Builder builder = (new AlertDialog.Builder(this, 33947691)).setTitle(R.string.camera_permission_tip_title);
                LayoutInflater inflater = (LayoutInflater)this.getSystemService("layout_inflater");
                View view = null;
                if (inflater != null) {
                    view = inflater.inflate(R.layout.permission_tips_dialog_content, null);
                }

                this.tipsDialog = builder.setView(view).setCancelable(false).setNegativeButton(R.string.dialog_cancel, new DialogClickListener(2, this)).setPositiveButton(R.string.dialog_agree, new PermissionTipsClickListener(this, runnable)).create();
                this.tipsDialog.setCanceledOnTouchOutside(false);
            }

            if (!this.tipsDialog.isShowing()) {
                this.tipsDialog.show();
            }

        } else {
            runnable.run();
        }
    }

    @Override
    public final boolean shouldShowRequestPermission(String permission) {
        // Only when the manufacturer property equals the fixed string does this defer to the
        // platform rationale check. On other devices it returns true, so requests always go
        // straight to the system dialog.
        Object[] objects = new Object[]{"ro.product.manufacturer", "HONOR"};
        Object manufacturer = ActivityUtils.invokeStatic(ActivityUtils.systemPropertiesGet, objects);
        if ("HONOR".equals(manufacturer != null ? (String)manufacturer : null)) {
            return this.shouldShowRequestPermissionRationale(permission);
        } else {
            return true;
        }
    }

    public final void requestPermissionOrGuide(String permission, int requestCode, MirrorCallbacks callbacks) {
        if (this.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return;
        }

        this.permissionPending = true;
        boolean shouldShowRequestPermission = this.shouldShowRequestPermission(permission);
        Log.d("l", "requestPermission, shouldShowRequestPermission: " + shouldShowRequestPermission);
        // The platform rationale check is false both before the first request and after a
        // permanent denial, so the stored reject_forever string tells these apart. Only that
        // stored state leads to onCameraPermissionDenied for code 0, or to a PermissionDialog
        // settings guide for other codes; otherwise the system request is made.
        if (shouldShowRequestPermission) {
            CameraConfig.requestPermission(permission, this, requestCode);
        } else {
            String permissionStatus = null;
            if (this.preferences != null) {
                permissionStatus = this.preferences.getString(permission, null);
            }

            if ("reject_forever".equals(permissionStatus)) {
                if (requestCode == 0) {
                    this.onCameraPermissionDenied();
                } else {
                    Log.d("c", "guideToSettings =" + permission);
                    String[] permissions = new String[]{permission};
                    PermissionDialog settingsGuide = new PermissionDialog(this, permissions, requestCode, callbacks);
                    settingsGuide.dialog.show();
                }
            } else {
                CameraConfig.requestPermission(permission, this, requestCode);
            }
        }
    }

    public abstract void onPermissionGranted();

    public abstract void onSecondaryPermissionGranted();

    /**
     * Receives the stored steamy flag after the audio permission is found missing.
     */
    public abstract void onSteamyStateChanged(boolean enabled);

    public abstract void onCameraPermissionDenied();

    /**
     * Persists the steamy switch under sSteamyKey, which onActivityResult reads back; preferences
     * must not be null here.
     */
    public final void saveSteamyState(boolean enabled) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean("sSteamyKey", enabled);
        editor.apply();
        editor.commit();
    }
}
