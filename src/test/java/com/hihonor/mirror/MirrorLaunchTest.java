/*
 * Checks what Mirror does right after launch under each first-run answer: a granted camera opens
 * the front camera and lays out the controls, a final refusal shows a prompt that links to the
 * app's settings, cancelling the tips closes the app, and an empty permission result ends in an
 * error dialog. Each test goes through MirrorHost, which launches the activity, gives the user's
 * answers and lets the app's threads settle.
 */
package com.hihonor.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import app.mirror.CameraController;
import app.mirror.MirrorController;
import app.mirror.ui.PermissionSettingsSpan;

import com.hihonor.mirror.standin.FrontCameraSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class MirrorLaunchTest {
    @Test
    public void startOpensTheFrontCameraPreviewAndLaysOutTheControls() {
        MirrorHost host = MirrorHost.launchGranted(true);
        CameraController camera = host.mirror.cameraModel;
        // Camera id 1 is the one opened, and the repeating preview request must target the surface
        // the controller holds.
        assertEquals("1", camera.cameraId);
        assertTrue(camera.previewing);
        assertTrue(FrontCameraSession.repeatingRequest().getTargets().contains(camera.surface));

        MirrorController ui = host.mirror.mainUi;
        assertNotNull(ui.previewLayout.touchHandler);
        // A maximum of 4 gives the zoom bar five positions, 0 to 4.
        assertEquals(4, ui.zoomBar.zoomSeekBar.getMax());
        for (View button : new View[]{ui.helpButton, ui.brightnessButton, ui.zoomButton, ui.skinButton, ui.softLightButton}) {
            assertEquals(View.VISIBLE, button.getVisibility());
            // A positive width together with attachment shows each button was really laid out, not
            // only marked visible.
            assertTrue(button.getWidth() > 0 && button.isAttachedToWindow());
        }
    }

    @Test
    public void refusingTheCameraForGoodShowsThePromptThatLinksToSettings() {
        // On the vendor's devices the platform decides whether a refusal is for good.
        ShadowSystemProperties.override("ro.product.manufacturer", "HONOR");
        MirrorHost host = MirrorHost.launch(true);
        host.answerTips(DialogInterface.BUTTON_POSITIVE);
        host.answerPermissionRequest(false);

        Mirror mirror = host.mirror;
        assertNull(mirror.cameraModel.cameraDevice);
        assertEquals(View.VISIBLE, mirror.mainUi.permissionPrompt.getVisibility());
        TextView prompt = mirror.findViewById(R.id.permission_prompt);
        // The prompt's text must carry exactly one settings span; calling its onClick directly
        // avoids finding the link's place on screen.
        PermissionSettingsSpan[] links = ((Spanned) prompt.getText()).getSpans(0, prompt.length(), PermissionSettingsSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(prompt);
        ShadowActivity.IntentForResult settings = shadowOf(mirror).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // The data URI names this package, so the settings page opens on the app itself; the
        // result comes back with request code 0.
        assertEquals("package:com.hihonor.mirror", settings.intent.getDataString());
        assertEquals(0, settings.requestCode);
    }

    @Test
    public void cancellingTheTipsLeavesTheApp() {
        MirrorHost host = MirrorHost.launch(true);
        host.answerTips(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(host.mirror.isFinishing());
    }

    @Test
    public void anEmptyPermissionResultShowsTheErrorDialogWhoseButtonLeaves() {
        MirrorHost host = MirrorHost.launch(true);
        host.answerTips(DialogInterface.BUTTON_POSITIVE);
        // An empty result, with no permissions and no grants, is what the platform sends when a
        // request is interrupted.
        host.mirror.onRequestPermissionsResult(0, new String[0], new int[0]);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        // The neutral button leaves the app once settle has run the main looper and the background
        // work.
        error.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        host.settle();
        assertTrue(host.mirror.isFinishing());
    }
}
