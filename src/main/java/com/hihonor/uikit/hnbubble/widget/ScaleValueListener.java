/*
 * Sets both scale axes of the bubble layout to each frame's animated float, as ScaleUpdateListener
 * does; 0.8 shrinks it to 80% about its pivot.
 */
package com.hihonor.uikit.hnbubble.widget;

import android.animation.ValueAnimator;

class ScaleValueListener implements ValueAnimator.AnimatorUpdateListener {
    final HnBubbleFrameLayout layout;

    public ScaleValueListener(HnBubbleFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        final float scale = (float) animator.getAnimatedValue();
        layout.setScaleX(scale);
        layout.setScaleY(scale);
    }
}
