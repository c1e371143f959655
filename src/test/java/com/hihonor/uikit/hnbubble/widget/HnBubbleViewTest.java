/*
 * Checks the bubble view's timing and placement, with the main looper running only when the test
 * idles it, so each idleFor call stands for that many milliseconds passing. A delayed show must
 * add the bubble to the activity's decor view at exactly the requested delay, with the bubble
 * sitting above its anchor. A delayed dismiss must remove it on time, and each listener must fire
 * once, in that order. The last steps switch on the show animation through its fields and check
 * that removeDismissAction cancels a dismiss whose animation is still pending.
 */
package com.hihonor.uikit.hnbubble.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HnBubbleViewTest {
    @Test
    public void showDelayAndDismissDelayAddAndRemoveTheBubbleAboveItsAnchorOnTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button anchor = new Button(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(300, 120);
        // The large top margin pushes the anchor well down the screen, leaving room above it for
        // the bubble, which the position check further down relies on.
        params.topMargin = 1200;
        FrameLayout root = new FrameLayout(activity);
        root.addView(anchor, params);
        activity.setContentView(root);
        // Runs layout first so the anchor has a size and a screen position before the bubble is
        // placed against it.
        shadowOf(Looper.getMainLooper()).idle();
        HnBubbleView bubble = new HnBubbleView(activity);
        bubble.setAnchorView(anchor).setMessage("tip");
        // Records the callbacks in order; the list check after the dismiss fails on a repeated or
        // missing callback.
        List<String> events = new ArrayList<>();
        bubble.setOnBubbleShowListener(() -> events.add("shown"));
        bubble.setOnBubbleDismissListener(() -> events.add("dismissed"));

        bubble.showDelay(500);
        // At 400 of the 500 ms the bubble must not be up yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(bubble.isShowing());
        // The next 100 ms reaches exactly 500, so the delay counts from the showDelay call and the
        // show happens on the boundary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(bubble.isShowing());
        // The bubble is a child of the window's decor view itself, not of the activity's content
        // frame.
        assertEquals(activity.getWindow().getDecorView(), bubble.getParent());
        int[] bubbleAt = new int[2];
        int[] anchorAt = new int[2];
        bubble.getLocationOnScreen(bubbleAt);
        anchor.getLocationOnScreen(anchorAt);
        // The bubble's bottom edge (top plus height) must not pass the anchor's top, and a zero
        // height would make this pass trivially, hence the first check.
        assertTrue(bubble.getHeight() > 0 && bubbleAt[1] + bubble.getHeight() <= anchorAt[1]);

        bubble.dismissDelay(1000);
        // Idles exactly the 1000 ms delay, so the removal must happen on the boundary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(bubble.isShowing());
        assertEquals(null, bubble.getParent());
        assertEquals(Arrays.asList("shown", "dismissed"), events);

        // An animated dismiss waits for its animation; removeDismissAction keeps the bubble.
        bubble.mIsShowAnim = true;
        // 300 ms is shorter than the 400 ms idled below, so an animated dismiss left pending would
        // have finished by the checks.
        bubble.mAnimDuration = 300;
        bubble.show();
        bubble.dismiss();
        // Cancelled before any idling, while the animated dismiss is still waiting to run.
        bubble.removeDismissAction();
        // Longer than the 300 ms animation: the bubble still being attached afterwards shows the
        // dismiss never ran, not that it was slow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(bubble.isShowing());
        assertEquals(activity.getWindow().getDecorView(), bubble.getParent());
    }
}
