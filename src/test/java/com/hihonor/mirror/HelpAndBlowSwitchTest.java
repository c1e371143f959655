/*
 * Drives the help screen's blow switch from end to end: a tap on the mirror's help button starts
 * MirrorHelpActivity, the test answers the microphone request the switch raises, then returns to
 * the mirror to find the fog monitor running. openHelp and backToMirror move the two activities
 * through their lifecycles in the order the system would, so the mirror is stopped while help
 * shows and restarted after help finishes. fogSaved reads the stored fog choice, which the switch
 * must write only once the microphone is granted. The second test takes the path where a refusal
 * is final, and there the switch leads to the app's settings.
 */
package com.hihonor.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.CompoundButton;

import app.mirror.ui.PermissionDialog;
import app.mirror2.SoundMonitorThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class HelpAndBlowSwitchTest {
    private static ActivityController<MirrorHelpActivity> openHelp(MirrorHost host) {
        host.tapView(host.mirror.findViewById(R.id.mirror_help_button));
        // The help button must have started exactly this activity; the same intent is then used to
        // build it, so any extras the mirror put in reach the help screen.
        Intent started = shadowOf(host.mirror).getNextStartedActivity();
        assertEquals(MirrorHelpActivity.class.getName(), started.getComponent().getClassName());
        // The mirror is paused and stopped before help is created, as when one activity covers
        // another.
        host.controller.pause().stop();
        return Robolectric.buildActivity(MirrorHelpActivity.class, started).setup();
    }

    private static void backToMirror(MirrorHost host, ActivityController<MirrorHelpActivity> help) {
        help.get().findViewById(R.id.mirror_help_back).performClick();
        assertTrue(help.get().isFinishing());
        // Help is destroyed before the mirror restarts, so the mirror resumes with no other
        // activity in front; settle then lets the camera and the fog monitor start on their own
        // threads before the caller checks them.
        help.pause().stop().destroy();
        host.controller.restart().resume();
        host.settle();
    }

    private static boolean fogSaved(Activity activity) {
        // Reads false when the key was never written.
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("sSteamyKey", false);
    }

    @Test
    public void blowSwitchAsksForTheMicrophoneAndStartsTheFogMonitorOnlyWhenGranted() {
        MirrorHost host = MirrorHost.launchGranted(false);
        ActivityController<MirrorHelpActivity> help = openHelp(host);
        CompoundButton blow = help.get().findViewById(R.id.mirror_help_blow_switch);
        blow.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(help.get()).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        // A null already-answered request makes any pending request count as new.
        MirrorHost.answerPermissionRequest(help, null, false);
        assertFalse(blow.isChecked());
        assertFalse(fogSaved(help.get()));

        // The second tap must raise a fresh request object, because the first one is passed below
        // as already answered; with no new request the answer would be skipped and the switch
        // would stay off.
        blow.performClick();
        MirrorHost.answerPermissionRequest(help, request, true);
        assertTrue(blow.isChecked());
        assertTrue(fogSaved(help.get()));
        backToMirror(host, help);
        assertTrue(host.mirror.cameraModel.previewing);
        SoundMonitorThread monitor = host.mirror.controller.fogEffect.soundThread;
        assertTrue(monitor.isAlive() && monitor.recordingOk && !monitor.paused);
    }

    @Test
    public void aMicrophoneRefusedForGoodIsGuidedToTheAppSettings() {
        // The guide is offered on the vendor's devices, where the platform tells a refusal for good.
        ShadowSystemProperties.override("ro.product.manufacturer", "HONOR");
        MirrorHost host = MirrorHost.launchGranted(false);
        ActivityController<MirrorHelpActivity> help = openHelp(host);
        CompoundButton blow = help.get().findViewById(R.id.mirror_help_blow_switch);
        blow.performClick();
        MirrorHost.answerPermissionRequest(help, null, false);

        blow.performClick();
        // After the refusal, the second tap makes the guide the latest dialog, and it must be an
        // AlertDialog for the cast.
        AlertDialog guide = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        assertEquals("Allow access to Microphone", shadowOf(guide).getTitle().toString());
        // A guide for both permissions names both in its title.
        String both = shadowOf(new PermissionDialog(help.get(), new String[]{Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO}, 1, null).dialog).getTitle().toString();
        assertTrue(both.contains("Camera") && both.contains("Microphone"));
        // The guide's positive button opens the app's details page in the system settings for a
        // result, with the same request code 1 the switch used for the permission.
        guide.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        ShadowActivity.IntentForResult settings = shadowOf(help.get()).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(1, settings.requestCode);
        // The user comes back from the settings without allowing the microphone.
        help.get().onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertFalse(blow.isChecked());
        assertFalse(fogSaved(help.get()));
    }
}
