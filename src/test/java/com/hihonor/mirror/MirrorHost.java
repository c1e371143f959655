package com.hihonor.mirror;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.hihonor.mirror.standin.FrontCamera;
import com.hihonor.mirror.standin.GlRenderThread;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part of running Mirror under Robolectric: stand-ins in place, the activity launched
 * as from its launcher icon, and the user's answers to the first-run prompts.
 */
public final class MirrorHost {
    public final ActivityController<Mirror> controller;
    public final Mirror mirror;
    private ShadowActivity.PermissionsRequest answered;

    private MirrorHost(ActivityController<Mirror> controller) {
        this.controller = controller;
        this.mirror = controller.get();
    }

    /** Launches Mirror through create, start and resume with the phone's cameras in place. */
    public static MirrorHost launch(boolean withFlash) {
        if (Boolean.getBoolean("mirror.log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        FrontCamera.install(RuntimeEnvironment.getApplication(), withFlash);
        MirrorHost host = new MirrorHost(Robolectric.buildActivity(Mirror.class));
        host.controller.create().start().resume().visible();
        host.settle();
        return host;
    }

    /** Starts Mirror, agrees to the tips and grants the camera (and the microphone if asked). */
    public static MirrorHost launchGranted(boolean withFlash) {
        MirrorHost host = launch(withFlash);
        host.answerTips(DialogInterface.BUTTON_POSITIVE);
        host.answerPermissionRequest(true);
        return host;
    }

    /** Lets the main looper and the GL thread run until nothing is left to do. */
    public void settle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            GlRenderThread.waitForIdle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of the first-run permission tips dialog. */
    public void answerTips(int which) {
        AlertDialog tips = (AlertDialog) ShadowDialog.getLatestDialog();
        tips.getButton(which).performClick();
        settle();
    }

    /**
     * Answers the app's last permission request as the system dialog would: the activity is paused
     * while the dialog shows, gets the result, then resumes.
     */
    public void answerPermissionRequest(boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(mirror).getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        controller.pause();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (grant) {
                shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions[i]);
            }
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        mirror.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        controller.resume();
        settle();
    }

    public static void grantMicrophone() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }
}
