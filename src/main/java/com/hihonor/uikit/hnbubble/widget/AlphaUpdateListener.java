/*
 * Passes each frame's animated float to the layout's setBubbleAlpha, then asks for a redraw.
 */
package com.hihonor.uikit.hnbubble.widget;

import android.animation.ValueAnimator;

class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final HnBubbleFrameLayout layout;

    public AlphaUpdateListener(HnBubbleFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layout.setBubbleAlpha((float) animation.getAnimatedValue());
        // postInvalidate queues the redraw, so the call is also valid off the UI thread.
        layout.postInvalidate();
    }
}
