/*
 * Runs Mirror once as a first launch with the camera granted, then reports what came out instead
 * of asserting it: a PNG of the drawn window, and a text listing of the camera state and of the
 * visible views. printVisible walks the view tree depth first, in child order, and names only
 * views that carry the app's own ids.
 */
package com.hihonor.mirror;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.mirror.CameraController;

import com.hihonor.mirror.standin.FrontCameraSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs Mirror as a user who opens it from the launcher, agrees to the tips and grants
 * the camera. It saves a picture of the window to target/mirror-start.png and prints what the
 * window shows. Run it with {@code mvn -B test -Dtest=MirrorStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class MirrorStart {
    @Test
    public void start() throws Exception {
        MirrorHost host = MirrorHost.launchGranted(true);
        // The user looks at the mirror for a second: the delayed layout work (the frame) runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Mirror mirror = host.mirror;
        View decor = mirror.getWindow().getDecorView();
        Bitmap picture = host.drawWindow();
        // The path is relative to the working directory; the target folder must already exist or
        // the stream fails to open.
        File file = new File("target/mirror-start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 100 has no effect for PNG, which is lossless.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CameraController camera = mirror.cameraModel;
        System.out.println("=== Mirror window " + decor.getWidth() + "x" + decor.getHeight() + ", picture: " + file.getAbsolutePath());
        System.out.println("camera " + camera.cameraId + " open: " + (camera.cameraDevice != null)
                + ", previewing: " + camera.previewing + ", preview size: " + camera.previewSize
                + ", repeating preview request: " + (FrontCameraSession.repeatingRequest() != null));
        System.out.println("visible views:");
        printVisible(decor, "  ");
    }

    private static void printVisible(View view, String indent) {
        // A view that is not VISIBLE hides its whole subtree, so the walk stops here for GONE and
        // INVISIBLE views and for everything inside them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids in the app's own resource range, above 0x7f000000, are printed, which skips
        // framework views and views with generated or no ids.
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            System.out.println(indent + view.getResources().getResourceEntryName(view.getId())
                    + " (" + view.getClass().getSimpleName() + ") " + view.getWidth() + "x" + view.getHeight());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children get the same indent, so the listing stays flat rather than nested.
                printVisible(group.getChildAt(i), indent);
            }
        }
    }
}
