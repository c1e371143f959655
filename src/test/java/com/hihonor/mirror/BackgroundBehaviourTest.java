/*
 * Runs the mirror app through MirrorHost to check behaviour outside the camera image. It checks
 * that the keep-screen-on flag lasts one minute after the last touch. It checks that a silent
 * ringer sets CameraConfig.mute and suppresses the shutter sound on freeze. It checks that the old
 * preference file is renamed to the default one with its values kept.
 */
package com.hihonor.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaActionSound;
import android.view.WindowManager;

import app.config.CameraConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaActionSound;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BackgroundBehaviourTest {
    private static boolean screenKeptOn(MirrorHost host) {
        // Reads the keep-screen-on bit straight from the activity window's layout flags.
        return (host.mirror.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void theScreenStaysOnUntilAMinuteAfterTheLastTouch() {
        MirrorHost host = MirrorHost.launchGranted(false);
        assertTrue(screenKeptOn(host));
        host.letTimePass(Duration.ofSeconds(30));
        // The tap at 30 s restarts the minute, so the flag still holds 58 s after it (88 s in) and
        // is gone 61 s after it.
        host.tapPreview();
        host.letTimePass(Duration.ofSeconds(58));
        assertTrue(screenKeptOn(host));
        host.letTimePass(Duration.ofSeconds(3));
        assertFalse(screenKeptOn(host));
        host.tapPreview();
        assertTrue(screenKeptOn(host));
    }

    /**
     * Sets the ringer mode, sends the change broadcast by hand, then settles so that the app's
     * handling has run before any check.
     */
    private static void ringer(MirrorHost host, int mode) {
        host.mirror.getSystemService(AudioManager.class).setRingerMode(mode);
        host.mirror.sendBroadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
        host.settle();
    }

    @Test
    public void aSilentPhoneFreezesWithoutTheShutterSound() {
        MirrorHost host = MirrorHost.launchGranted(false);
        ringer(host, AudioManager.RINGER_MODE_SILENT);
        assertTrue(CameraConfig.mute);
        host.tapPreview();
        // The tap still freezes the preview while muted; only the sound is skipped.
        assertFalse(host.mirror.cameraModel.previewing);
        assertEquals(0, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK));

        // This tap unfreezes the preview, so the tap after the ringer change freezes it again.
        host.tapPreview();
        ringer(host, AudioManager.RINGER_MODE_NORMAL);
        assertFalse(CameraConfig.mute);
        host.tapPreview();
        // The count is 1 because the muted freeze played nothing.
        assertEquals(1, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK));
    }

    @Test
    public void theOldPreferenceFileBecomesTheDefaultOne() throws Exception {
        // shared_prefs sits beside the files directory in the app's data directory.
        File preferences = new File(RuntimeEnvironment.getApplication().getFilesDir().getParent(), "shared_prefs");
        preferences.mkdirs();
        File old = new File(preferences, "com.hihonor.mirror_mirror_preferences.xml");
        // The old file holds skin index 2, so the value seen after launch proves it was carried
        // over.
        Files.write(old.toPath(), ("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
                + "    <int name=\"sSkinIndexKey\" value=\"2\" />\n"
                + "    <boolean name=\"sPermissionTipsRead\" value=\"true\" />\n</map>\n").getBytes(StandardCharsets.UTF_8));

        MirrorHost host = MirrorHost.launch(false);
        // The checks come after the permission answer, and by then the old file is gone and the
        // default-named file holds its values.
        host.answerPermissionRequest(true);
        assertFalse(old.exists());
        assertTrue(new File(preferences, "com.hihonor.mirror_preferences.xml").exists());
        assertEquals(2, host.mirror.mainUi.skinIndex);
    }
}
