/* Stand-in for the vendor UI kit's HwScrollView (not available here): a plain ScrollView that reports its touch velocity. */
package com.hihonor.uikit.hwscrollview.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.ScrollView;

/**
 * A ScrollView that tracks the velocity of the touch passing through it, including touches its
 * rows handle.
 */
public class HwScrollView extends ScrollView {
    private static final int PIXELS_PER_SECOND = 1000;

    private VelocityTracker velocityTracker;

    public HwScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Recorded before the rows see the event, so a row reading the velocity on ACTION_UP
        // gets it with the last movement included.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            } else {
                velocityTracker.clear();
            }
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Vertical velocity of the current or last touch, in pixels per second (positive downward);
     * 0 before any touch.
     */
    public float getVelocityY() {
        if (velocityTracker == null) {
            return 0f;
        }
        velocityTracker.computeCurrentVelocity(PIXELS_PER_SECOND);
        return velocityTracker.getYVelocity();
    }
}
