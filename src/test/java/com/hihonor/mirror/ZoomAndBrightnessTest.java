/*
 * Covers the zoom bar, the brightness bar and the first-use tip bubble from the user's side. Zoom
 * is read back as the crop region of the front camera session's repeating request, brightness as
 * the window's screenBrightness attribute and the toast text, and persistence by relaunching after
 * a chosen time away. Zoom survives 29 minutes away but falls back to its start value after 31,
 * while brightness survives two hours.
 */
package com.hihonor.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hihonor.mirror.standin.FrontCameraSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ZoomAndBrightnessTest {
    private static Rect cropRegion() {
        // The region is in sensor pixels, 3264 by 1506 as the step sizes below show.
        return FrontCameraSession.repeatingRequest().get(CaptureRequest.SCALER_CROP_REGION);
    }

    @Test
    public void zoomBarSetsTheCropRegionAndIsKeptForHalfAnHour() {
        MirrorHost host = MirrorHost.launchGranted(false);
        host.tapView(host.mirror.findViewById(R.id.change_zoom));
        View bar = host.mirror.findViewById(R.id.mirror_change_zoom_layout);
        assertEquals(View.VISIBLE, bar.getVisibility());
        SeekBar seekBar = bar.findViewById(R.id.zoombar_seekbar);
        // Kept to show later that moving the bar changes its accessibility description.
        CharSequence describedAtStart = seekBar.getContentDescription();
        host.tapPreview(); // closes the first-use tip
        // Each step trims (3264 - 3264 / 4) / 24 = 102 px and (1506 - 1506 / 4) / 24 = 47 px from each
        // side; zoom value n trims n + 1 steps.
        host.tapView(bar.findViewById(R.id.zoombar_plus));
        // One plus from the start value 1 gives value 2, three steps: 3 × 102 = 306 and 3 × 47 =
        // 141 from each edge, so the right edge is 3264 - 306 = 2958.
        assertEquals(new Rect(306, 141, 2958, 1365), cropRegion());
        seekBar.setProgress(4);
        host.settle();
        // Progress 4 is zoom value 4, five steps: 5 × 102 = 510 and 5 × 47 = 235.
        assertEquals(new Rect(510, 235, 2754, 1271), cropRegion());
        host.doubleTap(540, 1170);
        // After the double tap on the preview the value is 0, a single step of 102 and 47.
        assertEquals(new Rect(102, 47, 3162, 1459), cropRegion());
        seekBar.setProgress(3);
        // Value 3 is left as the choice that the relaunches below read back.
        host.letTimePass(Duration.ofMillis(300));
        assertNotEquals(describedAtStart, seekBar.getContentDescription());
        // The top zoom value trims the most: the full 12 steps of 24, down to a quarter.
        assertEquals(new Rect(1224, 564, 2040, 942), host.mirror.cameraModel.getZoomCropRegion(12));

        // Hiding the bar fades it out before it goes; shown again during the fade, it stays.
        View zoom = host.mirror.findViewById(R.id.change_zoom);
        // No settle runs between the first two clicks, so the second lands before the fade has
        // run; the third click, followed by settle, lets the fade finish and the bar goes.
        zoom.performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        zoom.performClick();
        host.settle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(1F, bar.getAlpha(), 0.001F);
        zoom.performClick();
        host.settle();
        assertEquals(View.GONE, bar.getVisibility());

        // 29 minutes is within the half hour, so value 3 comes back: four steps, 408 and 188, with
        // the bar at progress 3.
        host = host.relaunch(Duration.ofMinutes(29));
        assertEquals(new Rect(408, 188, 2856, 1318), cropRegion());
        assertEquals(3, host.mirror.mainUi.zoomBar.zoomSeekBar.getProgress());
        // 31 minutes is past the half hour, so zoom is back at value 1, two steps: 204 and 94.
        host = host.relaunch(Duration.ofMinutes(31));
        assertEquals(new Rect(204, 94, 3060, 1412), cropRegion());
        assertEquals(1, host.mirror.cameraModel.zoomValue);
    }

    @Test
    public void brightnessBarSetsTheWindowBrightnessWithAToastAndIsKept() {
        MirrorHost host = MirrorHost.launchGranted(false);
        // 0.7 is the brightness the window starts with when nothing was saved.
        assertEquals(0.7F, host.mirror.getWindow().getAttributes().screenBrightness, 0.001F);
        host.tapView(host.mirror.findViewById(R.id.change_brightness));
        View bar = host.mirror.findViewById(R.id.mirror_change_brightness_layout);
        assertEquals(View.VISIBLE, bar.getVisibility());
        host.tapPreview(); // closes the first-use tip
        // The plus and minus buttons of this bar share the zoombar ids, so each lookup is made
        // inside bar to get the brightness ones.
        host.tapView(bar.findViewById(R.id.zoombar_plus));
        assertEquals(0.8F, host.mirror.getWindow().getAttributes().screenBrightness, 0.001F);
        TextView toast = host.mirror.getWindow().getDecorView().findViewById(R.id.message);
        assertEquals("Brightness 80%", toast.getText().toString());
        assertEquals(View.VISIBLE, host.mirror.mainUi.toast.toastView.getVisibility());
        host.letTimePass(Duration.ofSeconds(2));
        assertEquals(View.GONE, host.mirror.mainUi.toast.toastView.getVisibility());

        ((SeekBar) bar.findViewById(R.id.zoombar_seekbar)).setProgress(3);
        // Progress 3 and then one minus step lands on progress 2, which gives 0.2 and is read back
        // after the relaunch.
        host.tapView(bar.findViewById(R.id.zoombar_minus));
        assertEquals(0.2F, host.mirror.getWindow().getAttributes().screenBrightness, 0.001F);
        assertEquals("Brightness 20%", toast.getText().toString());
        assertEquals(View.VISIBLE, host.mirror.mainUi.toast.toastView.getVisibility());

        // Two hours away, far past the zoom's half hour, still keeps the brightness.
        host = host.relaunch(Duration.ofHours(2));
        assertEquals(0.2F, host.mirror.getWindow().getAttributes().screenBrightness, 0.001F);
        assertEquals(2, host.mirror.mainUi.brightnessBar.seekBar.getProgress());
    }

    @Test
    public void aTipBubbleGoesAwayOnTheNextTouchAndDoesNotComeBack() {
        MirrorHost host = MirrorHost.launchGranted(false);
        host.tapView(host.mirror.findViewById(R.id.change_zoom));
        assertTrue(host.mirror.mainUi.zoomTip.isShowing());
        // The tip closes on the next touch anywhere, here on the preview.
        host.tapPreview();
        assertFalse(host.mirror.mainUi.zoomTip.isShowing());
        // The touch only closed the tip; the mirror is not frozen.
        assertTrue(host.mirror.cameraModel.previewing);
        // Two more taps on the zoom button hide and show the bar again and must not bring the tip
        // back.
        host.tapView(host.mirror.findViewById(R.id.change_zoom));
        host.tapView(host.mirror.findViewById(R.id.change_zoom));
        assertFalse(host.mirror.mainUi.zoomTip.isShowing());
    }
}
