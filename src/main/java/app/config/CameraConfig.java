/*
 * Holds mutable static settings that the mirror's classes read and write directly, with no locking
 * here, plus thin wrappers for permission requests and the app-settings page. Several fields hold
 * sentinel values until they are first read.
 */
package app.config;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.media.SoundPlayer;

/**
 * Process-wide camera settings and small helpers shared by the mirror's classes.
 */
public final class CameraConfig {
    /**
     * Shared shutter sound player, created lazily under the class lock.
     */
    public static SoundPlayer soundPlayer;
    /**
     * Set from the ringer mode: while true the sound player stays silent.
     */
    public static boolean mute;
    public static boolean sysMute;
    public static boolean welcomeLogged;
    /**
     * Device RAM in GB; 100.0 means "not read yet".
     */
    public static double totalMemoryGb = 100.0;
    /**
     * Panel orientation mode; -1 means "not read yet".
     */
    public static int panelOrientationMode = -1;
    /**
     * Back camera resolution threshold from the camera metadata.
     */
    public static byte threshold;

    private CameraConfig() {
    }

    public static void setThreshold(byte value) {
        threshold = value;
    }

    /**
     * Tolerance used when a preview size's width/height ratio is compared with the screen's.
     */
    public static double getRatioTolerance() {
        // Constant: the value depends neither on the device nor on threshold.
        return 0.05;
    }

    public static void requestPermission(String permission, Activity activity, int requestCode) {
        // Wraps the single permission in a one-element array; the answer arrives in the activity's
        // onRequestPermissionsResult under requestCode.
        activity.requestPermissions(new String[]{permission}, requestCode);
    }

    /**
     * Opens the app's details page in the system settings; the result comes back to onActivityResult.
     */
    public static void openPermissionSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI selects this app's own details page rather than the general settings
        // list.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }
}
