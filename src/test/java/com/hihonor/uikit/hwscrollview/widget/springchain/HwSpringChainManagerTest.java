/*
 * Drags a scroll view holding four 200-pixel rows with synthetic touch events and checks the
 * spring chain that HwSpringChainManager sets up on it. While the finger pulls down from inside
 * the top row, each row must be translated strictly more than the row below it. After release and
 * enough frames, every row must be back at zero translation. The choreographer is paused, so
 * animation frames run only as idle() advances the looper clock in 5 ms steps.
 */
package com.hihonor.uikit.hwscrollview.widget.springchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class HwSpringChainManagerTest {
    @Test
    public void pullingTheTopRowDownDragsTheOthersAfterItAndAllSpringBackToRest() {
        // With the choreographer paused, frame callbacks wait for the looper clock, so the number
        // of frames depends on how long the test idles.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HwScrollView scroll = new HwScrollView(activity);
        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < 4; i++) {
            View row = new View(activity);
            row.setClickable(true);
            rows.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, 200);
        }
        scroll.addView(rows);
        activity.setContentView(scroll);
        // Lets layout run so the rows have their positions before the chain is built on them.
        idle(20);
        // The manager is built after layout and used only for this one call.
        new HwSpringChainManager(scroll, rows, new HwSpringChainParams()).setScrollRange(0);

        // Every event of the gesture shares this down time, as MotionEvent expects within one
        // gesture.
        long down = SystemClock.uptimeMillis();
        // y 100 lies inside the first row (0 to 200), so the finger starts on the top row.
        touch(scroll, down, MotionEvent.ACTION_DOWN, 100);
        // 20 moves, from 115 to 400 in 15-pixel steps, so the finger travels 300 pixels in all.
        for (int y = 115; y <= 400; y += 15) {
            // Two 5 ms frames before each move let the springs step between touches, so the
            // followers fall behind the leader.
            idle(10);
            touch(scroll, down, MotionEvent.ACTION_MOVE, y);
        }
        // The finger's row leads; each row below trails the one above it.
        for (int i = 0; i < 3; i++) {
            // Strict comparisons: rows 0 to 3 must each be translated strictly more than the row
            // below, so equal translations fail.
            assertTrue(rows.getChildAt(i).getTranslationY() > rows.getChildAt(i + 1).getTranslationY());
        }
        // Released at the last move's y, so the release adds no extra distance.
        touch(scroll, down, MotionEvent.ACTION_UP, 400);
        // 800 steps of 5 ms, giving the chain time to come to rest.
        idle(4000);
        for (int i = 0; i < 4; i++) {
            // Each row is allowed half a pixel from zero, since the spring may stop just short of
            // its end.
            assertEquals(0, rows.getChildAt(i).getTranslationY(), 0.5f);
        }
    }

    /**
     * Builds a single-pointer event at x 100 with no meta state, stamped with the current uptime.
     * The event is recycled after dispatch because MotionEvent.obtain takes it from a shared pool.
     */
    private static void touch(View view, long downTime, int action, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Runs the main looper's frames for millis, a few milliseconds at a time. */
    private static void idle(long millis) {
        // Steps of 5 ms, so millis that is not a multiple of 5 is rounded up (12 gives 15), and
        // idle(10) runs exactly two steps.
        for (long t = 0; t < millis; t += 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
    }
}
