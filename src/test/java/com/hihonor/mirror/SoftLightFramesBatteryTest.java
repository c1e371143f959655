/*
 * Exercises the mirror's soft light, frame button and battery reaction through the activity's own
 * controls. The torch state is read from the flash mode of the front camera session's repeating
 * request, and icons and frames are compared through drawable constant states, which match when
 * both drawables come from the same loaded resource. The frame tests set the system default frame
 * before launch to see when it is used and when a saved choice wins over it. The battery test
 * sends battery-changed broadcasts at chosen levels.
 */
package com.hihonor.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CaptureRequest;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hihonor.mirror.standin.FrontCameraSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SoftLightFramesBatteryTest {
    private static Drawable.ConstantState picture(int drawable) {
        return RuntimeEnvironment.getApplication().getDrawable(drawable).getConstantState();
    }

    private static int flashMode() {
        // Unboxes the request's FLASH_MODE, so it fails if the repeating request does not set one.
        return FrontCameraSession.repeatingRequest().get(CaptureRequest.FLASH_MODE);
    }

    @Test
    public void softLightTurnsTheTorchOnAndOffAndGoesOffOnPause() {
        MirrorHost host = MirrorHost.launchGranted(true);
        ImageView softLight = host.mirror.findViewById(R.id.soft_light);
        host.tapPreview(); // closes the first-run tip
        host.tapView(softLight);
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, flashMode());
        assertEquals(picture(R.drawable.ic_svg_soft_light_activated), softLight.getDrawable().getConstantState());
        host.tapView(softLight);
        assertEquals(CaptureRequest.FLASH_MODE_OFF, flashMode());
        assertEquals(picture(R.drawable.ic_svg_soft_light), softLight.getDrawable().getConstantState());

        // Turned on again before pausing, so it is the pause alone that must restore the plain
        // icon and close the camera.
        host.tapView(softLight);
        host.controller.pause();
        assertEquals(picture(R.drawable.ic_svg_soft_light), softLight.getDrawable().getConstantState());
        assertNull(host.mirror.cameraModel.cameraDevice);
    }

    @Test
    public void frameButtonCyclesTheFramesAndTheChoiceIsKept() {
        // Set before launch: 7 lies outside the three frames the button cycles through, and the
        // index starts at 0 instead.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "hn_mirror_default_frame", 7);
        MirrorHost host = MirrorHost.launchGranted(false);
        assertEquals(0, host.mirror.mainUi.skinIndex);
        // Two taps go 0, 1, 2; resource names count from 1, so index 2 shows ic_skin_3 and skin_3.
        host.tapView(host.mirror.findViewById(R.id.change_skin));
        host.tapView(host.mirror.findViewById(R.id.change_skin));
        assertEquals(picture(R.drawable.ic_skin_3), host.mirror.mainUi.skinButton.getDrawable().getConstantState());
        assertEquals(picture(R.drawable.skin_3), host.mirror.findViewById(R.id.skin_view).getBackground().getConstantState());
        // A third tap wraps back to 0, and a fourth leaves index 1 as the choice to be saved.
        host.tapView(host.mirror.findViewById(R.id.change_skin));
        assertEquals(0, host.mirror.mainUi.skinIndex);
        host.tapView(host.mirror.findViewById(R.id.change_skin));

        // The saved index 1 wins over the system default 7, which is still set; the frame's
        // background is checked after a second so delayed layout work has run.
        host = host.relaunch(Duration.ofMinutes(1));
        assertEquals(1, host.mirror.mainUi.skinIndex);
        host.letTimePass(Duration.ofSeconds(1));
        assertEquals(picture(R.drawable.skin_2), host.mirror.findViewById(R.id.skin_view).getBackground().getConstantState());
    }

    @Test
    public void aSystemDefaultFrameInRangeIsUsedFirst() {
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "hn_mirror_default_frame", 2);
        MirrorHost host = MirrorHost.launchGranted(false);
        assertEquals(2, host.mirror.mainUi.skinIndex);
    }

    private static void battery(MirrorHost host, int level) {
        // With scale 100 the level is the percentage; settle lets the app's receiver and any UI
        // work it posts run.
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
        host.mirror.sendBroadcast(intent);
        host.settle();
    }

    @Test
    public void lowBatteryTakesAwayBrightnessAndSoftLightAndSaysWhy() {
        MirrorHost host = MirrorHost.launchGranted(true);
        host.tapPreview(); // closes the first-run tip
        View softLight = host.mirror.findViewById(R.id.soft_light);
        // The soft light is switched on first, so the drop to a low level must also turn the torch
        // off.
        host.tapView(softLight);
        battery(host, 80);
        assertEquals(View.VISIBLE, host.mirror.mainUi.brightnessButton.getVisibility());
        assertEquals(View.VISIBLE, softLight.getVisibility());
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, flashMode());

        battery(host, 15);
        assertEquals(View.GONE, host.mirror.mainUi.brightnessButton.getVisibility());
        assertEquals(View.GONE, softLight.getVisibility());
        assertEquals(CaptureRequest.FLASH_MODE_OFF, flashMode());
        // The message view is found in the window's decor, as the app's toast is a view of its own
        // window rather than a system toast.
        TextView toast = host.mirror.getWindow().getDecorView().findViewById(R.id.message);
        assertEquals(host.mirror.getString(R.string.Dialog_FlashOff_BatteryLowTips), toast.getText().toString());

        battery(host, 60);
        // At 60 only the controls are checked; the torch state is not asserted there.
        assertEquals(View.VISIBLE, host.mirror.mainUi.brightnessButton.getVisibility());
        assertEquals(View.VISIBLE, softLight.getVisibility());
    }
}
