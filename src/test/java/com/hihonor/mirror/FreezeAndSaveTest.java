/*
 * Checks freeze and save end to end through MirrorHost and the front camera controls. A tap stops
 * the repeating preview request, takes one still capture, plays the shutter sound and shows the
 * save button. Save writes a JPEG named IMG_MIRROR_ plus date and time into
 * ImageSaveTask.cameraDirectory, flipped left to right, and the preview then runs again. A second
 * save within the same second gets the suffix _1. A second tap, a double tap or Back all unfreeze
 * without leaving.
 */
package com.hihonor.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaActionSound;
import android.view.View;

import app.display.DisplayUtils;
import app.mirror.preview.ImageSaveTask;

import com.hihonor.mirror.standin.FrontCamera;
import com.hihonor.mirror.standin.FrontCameraSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaActionSound;
import org.robolectric.shadows.ShadowSystem;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FreezeAndSaveTest {
    private static Set<String> savedNames() {
        String[] names = new File(ImageSaveTask.cameraDirectory).list();
        // File.list returns null for a missing directory, which counts as no saved files.
        return new HashSet<>(Arrays.asList(names == null ? new String[0] : names));
    }

    private static String newName(Set<String> before) {
        Set<String> now = savedNames();
        now.removeAll(before);
        // A save must add exactly one file.
        assertEquals(1, now.size());
        return now.iterator().next();
    }

    @Test
    public void tapFreezesAndSaveKeepsTheStillFlippedThenThePreviewRuns() throws Exception {
        MirrorHost host = MirrorHost.launchGranted(false);
        Bitmap picture = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // The left half (x 0-31) stays red and the right half (x 32-63) turns blue, so the saved
        // file's orientation shows.
        for (int x = 32; x < 64; x++) {
            for (int y = 0; y < 32; y++) {
                picture.setPixel(x, y, Color.BLUE);
            }
        }
        FrontCamera.setPicture(picture);
        host.tapPreview();
        assertFalse(host.mirror.cameraModel.previewing);
        // A frozen mirror has no repeating preview request.
        assertNull(FrontCameraSession.repeatingRequest());
        assertEquals(1, FrontCameraSession.stillCaptures());
        assertEquals(1, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK));
        View save = host.mirror.findViewById(R.id.save_picture);
        assertEquals(View.VISIBLE, save.getVisibility());

        Set<String> before = savedNames();
        save.performClick();
        // 500 ms of host time lets the save and its flash finish.
        host.letTimePass(Duration.ofMillis(500));
        String name = newName(before);
        // The pattern expects eight date digits, six time digits and an optional numeric suffix.
        assertTrue(name, name.matches("IMG_MIRROR_\\d{8}_\\d{6}(_\\d+)?\\.jpg"));
        byte[] jpeg = Files.readAllBytes(new File(ImageSaveTask.cameraDirectory, name).toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(64, saved.getWidth());
        // Pixel 8 maps to 63 - 8 = 55 in the source, which is blue, so the saved picture is
        // mirrored horizontally; JPEG loss is why thresholds are used instead of exact colours.
        assertTrue(Color.blue(saved.getPixel(8, 16)) > 200 && Color.red(saved.getPixel(8, 16)) < 60);
        assertTrue(Color.red(saved.getPixel(56, 16)) > 200 && Color.blue(saved.getPixel(56, 16)) < 60);
        // After the white flash the preview runs again.
        assertTrue(host.mirror.cameraModel.previewing);
        assertNotNull(FrontCameraSession.repeatingRequest());
    }

    @Test
    @Config(instrumentedPackages = "app.mirror.preview") // the save reads the host's clock
    public void aSecondSaveInTheSameSecondGetsASuffix() {
        MirrorHost host = MirrorHost.launchGranted(false);
        View save = host.mirror.findViewById(R.id.save_picture);
        host.tapPreview();
        save.performClick(); // the first save makes the app's file namer
        host.settle();
        host.tapPreview();
        // At the start of a second the namer names a picture, as a save just before this one
        // would; this save, after its flash, lands in the same second.
        host.letTimePass(Duration.ofMillis(1000 - ShadowSystem.currentTimeMillis() % 1000));
        // This is the name the namer gives for that second, so the save after it collides.
        String taken = DisplayUtils.fileNamer.generateName(ShadowSystem.currentTimeMillis());
        Set<String> before = savedNames();
        save.performClick();
        host.settle();
        // The colliding save keeps the same base name and adds _1.
        assertEquals(taken + "_1.jpg", newName(before));
    }

    @Test
    public void tapAgainDoubleTapOrBackUnfreezes() {
        MirrorHost host = MirrorHost.launchGranted(false);
        // Tap once to freeze and once more to unfreeze.
        host.tapPreview();
        host.tapPreview();
        assertTrue(host.mirror.cameraModel.previewing);
        assertNotNull(FrontCameraSession.repeatingRequest());

        host.tapPreview();
        // A double tap at (540, 1170) also unfreezes.
        host.doubleTap(540, 1170);
        assertTrue(host.mirror.cameraModel.previewing);

        host.tapPreview();
        // Back first unfreezes instead of leaving the activity.
        host.mirror.onBackPressed();
        host.settle();
        assertTrue(host.mirror.cameraModel.previewing);
        assertFalse(host.mirror.isFinishing());
    }
}
