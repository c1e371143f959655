/*
 * Applies each animated float as the same X and Y scale on the bubble layout, so it grows or
 * shrinks evenly about its pivot.
 */
package com.hihonor.uikit.hnbubble.widget;

import android.animation.ValueAnimator;

class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final HnBubbleFrameLayout layout;

    public ScaleUpdateListener(HnBubbleFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (float) animation.getAnimatedValue();
        layout.setScaleX(scale);
        layout.setScaleY(scale);
    }
}
