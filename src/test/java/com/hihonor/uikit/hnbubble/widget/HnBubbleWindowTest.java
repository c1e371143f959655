/*
 * Checks the bubble window against an anchor that fills the activity's content. Shown as a
 * drop-down, its content view must be attached with its top exactly at the anchor's bottom.
 * dismiss() must only notify the dismiss listener and leave the window showing. dismissWindow()
 * must close it and detach the content without notifying the listener a second time.
 */
package com.hihonor.uikit.hnbubble.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HnBubbleWindowTest {
    @Test
    public void theWindowShowsAtItsAnchorTellsItsListenerOnDismissAndClosesOnDismissWindow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button anchor = new Button(activity);
        // The anchor is the whole content view, 300 by 120 pixels, laid out by the idle that
        // follows.
        activity.setContentView(anchor, new ViewGroup.LayoutParams(300, 120));
        shadowOf(Looper.getMainLooper()).idle();
        TextView tip = new TextView(activity);
        tip.setText("tip");
        HnBubbleWindow window = new HnBubbleWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A one-element array, because the lambda can only capture an effectively final variable
        // but must still count.
        int[] dismissed = {0};
        window.setOnBubbleDismissListener(() -> dismissed[0]++);

        window.showAsDropDown(anchor);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(window.isShowing() && tip.isAttachedToWindow());
        int[] tipAt = new int[2];
        int[] anchorAt = new int[2];
        tip.getLocationOnScreen(tipAt);
        anchor.getLocationOnScreen(anchorAt);
        // Zero vertical offset: the tip's top equals the anchor's top plus its height.
        assertEquals(anchorAt[1] + anchor.getHeight(), tipAt[1]);

        window.dismiss();
        assertEquals(1, dismissed[0]);
        // The listener has run, yet the window is still up, so dismiss() alone does not close it.
        assertTrue(window.isShowing());
        window.dismissWindow();
        assertFalse(window.isShowing() || tip.isAttachedToWindow());
        // Still 1: closing through dismissWindow does not call the listener again.
        assertEquals(1, dismissed[0]);
    }
}
