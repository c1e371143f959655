/*
 * Runs a help screen whose switch shows a stored boolean preference, but only while audio
 * recording is permitted. onCreate inflates the layout and wires a back control and the switch's
 * change listener. On fold-screen devices it also registers a display-mode listener, which
 * onDestroy unregisters under the same check. onResume recomputes the switch state on every return
 * to the foreground, so changes made while the screen was hidden, including a permission revoked
 * in settings, show up.
 */
package com.hihonor.mirror;

import mirror.ui.MirrorCallbacks;
import mirror.ui.MirrorHelpCheckedListener;
import mirror.ui.MirrorHelpDisplayModeListener;
import mirror.ui.PermissionActivity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.WindowManager;

import com.hihonor.android.fsm.HwFoldScreenManagerEx;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;

import app.mirror.MirrorClickListener;

import app.display.ActivityUtils;

public class MirrorHelpActivity extends PermissionActivity {
    public static final int DEFAULT_VALUE = 0;
    public HwSwitch blowSwitch;
    public final MirrorCallbacks callbacks = new MirrorCallbacks(MirrorHelpActivity.this);
    /**
     * Kept in a field so that onDestroy unregisters the very object that onCreate registered.
     */
    public final MirrorHelpDisplayModeListener foldDisplayListener = new MirrorHelpDisplayModeListener(MirrorHelpActivity.this);

    /**
     * Does nothing here; onResume rereads the permission and preference whenever the activity
     * returns to the foreground.
     */
    @Override
    public final void onPermissionGranted() {
    }

    @Override
    public final void onSecondaryPermissionGranted() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Lets the content draw beneath a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_mirror_help);
        findViewById(R.id.mirror_help_back).setOnClickListener(new MirrorClickListener(5, this));
        // Assigns the inherited preferences field, which onResume reads; the lifecycle runs
        // onCreate first, so it is set by then.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        HwSwitch hwSwitch = findViewById(R.id.mirror_help_blow_switch);
        // Stored so that onSteamyStateChanged can set the switch later; calling that before
        // onCreate would hit a null switch.
        this.blowSwitch = hwSwitch;
        hwSwitch.setOnCheckedChangeListener(new MirrorHelpCheckedListener(MirrorHelpActivity.this));
        if (ActivityUtils.isFoldScreen()) {
            ActivityUtils.registerFoldDisplayMode(this.foldDisplayListener);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Without RECORD_AUDIO the switch is forced off whatever is stored. Otherwise it shows the
        // stored boolean, which is false when the key is absent.
        if (checkSelfPermission("android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            onSteamyStateChanged(false);
        } else {
            onSteamyStateChanged(preferences.getBoolean("sSteamyKey", false));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Registration happened only on fold screens, so unregistration uses the same condition.
        if (ActivityUtils.isFoldScreen()) {
            MirrorHelpDisplayModeListener listener = this.foldDisplayListener;
            try {
                HwFoldScreenManagerEx.unregisterFoldDisplayMode(listener);
            } catch (IllegalArgumentException e) {
                Log.e("Util", "Unregister fold display state change listener error with IllegalArgumentException");
            } catch (NoSuchMethodError e) {
                Log.e("Util", "Error. Not found such method. ");
            }
        }
    }

    @Override
    public final void onSteamyStateChanged(boolean checked) {
        // Only updates the switch's checked state; the stored preference is not written here.
        this.blowSwitch.setChecked(checked);
    }

    @Override
    public final void onCameraPermissionDenied() {
    }
}
