/*
 * Grows the circle background during the check animation. Each frame multiplies the drawable's
 * intrinsic size by the factor from the check scale animator (0.8 to 1), truncates it to int,
 * stores it on the owner and posts a redraw. For example, an intrinsic width of 50 at scale 0.85
 * gives 42.5, stored as 42.
 */
package com.hihonor.uikit.phone.hwcheckbox.widget;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

class CircleSizeListener implements ValueAnimator.AnimatorUpdateListener {
    final Drawable circleDrawable;

    final HwCheckBox owner;

    public CircleSizeListener(HwCheckBox owner, Drawable circleDrawable) {
        this.owner = owner;
        this.circleDrawable = circleDrawable;
    }

    /**
     * the listener that use to onAnimation Appearing.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float scale = (float) valueAnimator.getAnimatedValue();
        HwCheckBox.setAnimatedHeight(owner, (int) (circleDrawable.getIntrinsicHeight() * scale));
        HwCheckBox.setAnimatedWidth(owner, (int) (circleDrawable.getIntrinsicWidth() * scale));
        owner.postInvalidate();
    }
}
