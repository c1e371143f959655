/*
 * Checks HwCheckBox's layered button drawable through three of its layers (circle_bg, tick_inner
 * and uncheck_ring) and through pixels drawn into a bitmap. Checking must pass through a
 * mid-animation state after 80 ms and reach its final drawing by 280 ms. Unchecking must clear the
 * circle and tick after 300 ms. A second test checks that a disabled box takes its ring alpha from
 * a styled attribute. The choreographer is paused, so animation time advances only through idle().
 */
package com.hihonor.uikit.phone.hwcheckbox.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.util.AttributeSet;

import com.hihonor.uikit.phone.hwcheckbox.R$id;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class HwCheckBoxTest {
    /**
     * The opaque ARGB colour expected at the sample pixel once the box is fully checked.
     */
    private static final int SELECTED = 0xFF1E88E5;

    @Test
    public void checkingAndUncheckingAnimateTheLayeredButtonToItsFinalDrawing() {
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HwCheckBox box = new HwCheckBox(activity, null);
        activity.setContentView(box);
        // Layout must run first, because the bitmap below is sized from the box, and
        // Bitmap.createBitmap throws on a zero width or height.
        idle(20);
        LayerDrawable button = (LayerDrawable) box.getButtonDrawable();
        Drawable circle = button.findDrawableByLayerId(R$id.circle_bg);
        Drawable tick = button.findDrawableByLayerId(R$id.tick_inner);
        // The ring's bounds, read while unchecked, are the size the circle must grow to by the end
        // of the check animation.
        Rect ring = button.findDrawableByLayerId(R$id.uncheck_ring).getBounds();
        Bitmap picture = Bitmap.createBitmap(box.getWidth(), box.getHeight(), Bitmap.Config.ARGB_8888);
        box.draw(new Canvas(picture));

        box.setChecked(true);
        // 80 ms into the check animation, each layer must be strictly between its start and end:
        // circle alpha between 0 and 255, circle width between 0 and the ring's width, and tick
        // level between 0 and 10000, the Drawable level range.
        idle(80);
        box.draw(new Canvas(picture));
        assertTrue(circle.getAlpha() > 0 && circle.getAlpha() < 255);
        assertTrue(circle.getBounds().width() > 0 && circle.getBounds().width() < ring.width());
        assertTrue(tick.getLevel() > 0 && tick.getLevel() < 10000);

        // 280 ms in total, by which time the animation must have finished.
        idle(200);
        box.draw(new Canvas(picture));
        assertEquals(ring, circle.getBounds());
        assertEquals(255, circle.getAlpha());
        assertEquals(10000, tick.getLevel());
        // The sample pixel is centred horizontally and a quarter of the way down the ring, so for
        // a ring from y 0 to 48 it is at y 12.
        assertEquals(SELECTED, picture.getPixel(ring.centerX(), ring.top + ring.height() / 4));

        box.setChecked(false);
        idle(300);
        // Clears the bitmap to transparent so the pixel check reads only what this draw puts
        // there.
        picture.eraseColor(0);
        box.draw(new Canvas(picture));
        assertFalse(box.isChecked());
        assertEquals(0, circle.getAlpha());
        assertEquals(0, tick.getAlpha());
        // A transparent pixel: nothing is drawn at that point once unchecked.
        assertEquals(0, picture.getPixel(ring.centerX(), ring.top + ring.height() / 4));
    }

    @Test
    public void aDisabledBoxTakesItsRingAlphaFromItsStyledAttributes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 0.5 of 255 is 127.5, and the expected 127 means the fraction is truncated, not rounded.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(com.hihonor.mirror.R.attr.hnUncheckedDisableAlpha, "0.5").build();
        HwCheckBox box = new HwCheckBox(activity, attrs);
        activity.setContentView(box);
        idle(20);
        // Disabled after layout; the ring alpha must change on setEnabled alone, with no frames
        // run.
        box.setEnabled(false);
        LayerDrawable button = (LayerDrawable) box.getButtonDrawable();
        assertEquals(127, button.findDrawableByLayerId(R$id.uncheck_ring).getAlpha());
    }

    /** Runs the main looper's frames for millis, a few milliseconds at a time. */
    private static void idle(long millis) {
        // Steps of 5 ms, so idle(80) gives the animation sixteen frames' worth of clock.
        for (long t = 0; t < millis; t += 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
    }
}
