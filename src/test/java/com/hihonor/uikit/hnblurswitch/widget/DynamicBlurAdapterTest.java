/*
 * Drives DynamicBlurAdapter with a minimal IBlurView whose blur view is a plain View, and checks
 * how the blur radius and the view's visibility follow the show and hide animations. The
 * HnBlurSwitch the adapter hands to onBlur is kept in a field so the test can read its radius
 * between frames. With the choreographer paused, frames advance only as the main looper's clock
 * does, which idle moves in small steps.
 */
package com.hihonor.uikit.hnblurswitch.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class DynamicBlurAdapterTest {
    /**
     * Set in onBlur; null until the adapter first calls it.
     */
    private HnBlurSwitch blur;

    @Test
    public void theBlurRadiusAnimatesInAndOutAndTheViewHidesAtTheEnd() {
        ShadowChoreographer.setPaused(true);
        View card = new View(RuntimeEnvironment.getApplication());
        DynamicBlurAdapter adapter = new DynamicBlurAdapter(new IBlurView() {
            @Override
            public void onBlur(HnBlurSwitch hwBlurSwitch, boolean isKeepBg) {
                // The radius 40 set here is the full radius the animations run toward and back
                // from; the default onBlur still runs afterwards.
                blur = hwBlurSwitch;
                blur.setBlurRadius(40, 40);
                IBlurView.super.onBlur(hwBlurSwitch, isKeepBg);
            }

            @Override
            public View getBlurView() {
                return card;
            }

            @Override
            public int getBlurGrade(Context context) {
                return 4;
            }

            @Override
            public void setViewBlurEnable(boolean isKeepBg) {
            }
        }, card.getContext());
        adapter.setViewBlurEnable(true);

        adapter.startVisibleAnimation();
        idle(400);
        assertEquals(40, blur.getRadiusX(), 0);
        assertEquals(1, card.getAlpha(), 0);

        adapter.startGoneAnimation();
        idle(150);
        // 150 ms into hiding the radius is partway down and the view is still shown; by 400 ms the
        // radius is 0 and the view is GONE.
        assertTrue(blur.getRadiusY() > 0 && blur.getRadiusY() < 40);
        assertEquals(View.VISIBLE, card.getVisibility());
        idle(250);
        assertEquals(0, blur.getRadiusX(), 0);
        assertEquals(View.GONE, card.getVisibility());

        // Shown again, the blur comes back to its full radius.
        adapter.startVisibleAnimation();
        idle(400);
        assertEquals(40, blur.getRadiusX(), 0);
    }

    /** Runs the main looper's frames for millis, a few milliseconds at a time. */
    private static void idle(long millis) {
        // Steps of 5 ms, rounded up: 400 becomes 80 steps, so the animators get a frame every 5 ms
        // rather than one jump.
        for (long t = 0; t < millis; t += 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
    }
}
