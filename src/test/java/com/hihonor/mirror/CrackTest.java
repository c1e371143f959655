/*
 * Checks the crack effect end to end through MirrorHost. A one-second press cracks only the
 * pressed cell, plays an eight-frame animation, vibrates for 50 ms, plays R.raw.ck_crack and keeps
 * the fog disabled. A tap, a face-down then face-up turn, or Back clears the crack, and the first
 * Back does not leave the activity. One test feeds TypedAttrs a SecureRandom that returns only
 * 0xFF bytes and checks that getRandom stays below 1.0.
 */
package com.hihonor.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.widget.ImageView;

import app.mirror2.MirrorEffect;
import app.mirror2.TypedAttrs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;

import java.security.SecureRandom;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CrackTest {
    /** A light crack pixel in the window picture at (x, y). */
    private static boolean crackAt(MirrorHost host, int x, int y) {
        Bitmap screen = host.drawWindow();
        // A strong red channel marks a light crack pixel against the mirror image.
        return Color.red(screen.getPixel(x, y)) > 200;
    }

    private static MirrorHost crackedMirror() {
        MirrorHost host = MirrorHost.launchGranted(false);
        // The top-left of the 3 x 4 cells.
        host.press(180, 290, Duration.ofSeconds(1));
        return host;
    }

    /**
     * Only z is set: about +9.5 means screen up and about -9.5 means screen down, following
     * Android's accelerometer axes.
     */
    private static void turn(MirrorHost host, float z) {
        SensorManager sensors = host.mirror.getSystemService(SensorManager.class);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{0F, 0F, z}).build());
    }

    @Test
    public void aLongPressCracksThePressedCellVibratesAndSounds() {
        MirrorHost host = crackedMirror();
        MirrorEffect effect = host.mirror.controller.crackEffect;
        assertTrue(effect.animating);
        assertEquals(8, ((AnimationDrawable) ((ImageView) effect.container.getChildAt(0)).getDrawable()).getNumberOfFrames());
        assertTrue(crackAt(host, 180, 290));
        // (540, 1170) lies outside the pressed cell, so nothing is painted there.
        assertFalse(crackAt(host, 540, 1170));
        assertEquals(50, shadowOf(host.mirror.getSystemService(Vibrator.class)).getMilliseconds());
        // The player's source is the SoundPool that Robolectric records plays on.
        SoundPool sounds = (SoundPool) effect.soundPlayer.source;
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.ck_crack));
        // The fog waits while the mirror is cracked.
        assertFalse(host.mirror.controller.fogEffect.effectEnabled);
    }

    @Test
    public void theHighestRandomByteStillPicksASound() {
        TypedAttrs sounds = new TypedAttrs();
        sounds.extra = new SecureRandom() {
            @Override
            public void nextBytes(byte[] bytes) {
                // Every byte is 0xFF, the largest input any draw can give.
                Arrays.fill(bytes, (byte) 0xFF);
            }
        };
        // Even the all-ones input must give a value under 1.0.
        assertTrue(sounds.getRandom() < 1.0);
    }

    @Test
    public void aTapClearsTheCrackAndTheFogIsAllowedAgain() {
        MirrorHost host = crackedMirror();
        host.tapPreview();
        // Clearing runs for a while, so one second of host time passes before the crack is
        // checked.
        host.letTimePass(Duration.ofSeconds(1));
        assertFalse(host.mirror.controller.crackEffect.animating);
        assertEquals(0, host.mirror.controller.crackEffect.container.getChildCount());
        assertTrue(host.mirror.controller.fogEffect.effectEnabled);
    }

    @Test
    public void turningThePhoneFaceDownAndUpClearsTheCrack() {
        MirrorHost host = crackedMirror();
        // Screen up first, then down: the crack stays, because only the turn back up that follows
        // a face-down turn clears it.
        turn(host, 9.5F);
        turn(host, -9.5F);
        assertTrue(host.mirror.controller.crackEffect.animating);
        turn(host, 9.5F);
        host.letTimePass(Duration.ofSeconds(1));
        assertEquals(0, host.mirror.controller.crackEffect.container.getChildCount());
    }

    @Test
    public void backClearsTheCrackBeforeItLeaves() {
        MirrorHost host = crackedMirror();
        // The first Back is used to clear the crack, so the activity must not be finishing yet.
        host.mirror.onBackPressed();
        host.letTimePass(Duration.ofSeconds(1));
        assertFalse(host.mirror.isFinishing());
        assertFalse(host.mirror.controller.crackEffect.animating);
        assertEquals(0, host.mirror.controller.crackEffect.container.getChildCount());
        // With no crack left, Back leaves.
        host.mirror.onBackPressed();
        assertTrue(host.mirror.isFinishing());
    }
}
