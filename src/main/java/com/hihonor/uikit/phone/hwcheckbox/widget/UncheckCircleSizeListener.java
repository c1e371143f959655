/*
 * Shrinks the circle background during the uncheck animation. Each frame multiplies the drawable's
 * intrinsic height and width by a factor falling from 1 to 0.8, truncates them and stores both on
 * the owner. It then posts an invalidate so onDraw reads them again. At scale 0.8 a side of 60
 * becomes 48.
 */
package com.hihonor.uikit.phone.hwcheckbox.widget;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

class UncheckCircleSizeListener implements ValueAnimator.AnimatorUpdateListener {
    final Drawable circleDrawable;

    final HwCheckBox owner;

    public UncheckCircleSizeListener(HwCheckBox owner, Drawable circleDrawable) {
        this.owner = owner;
        this.circleDrawable = circleDrawable;
    }

    /**
     * the listener that use to onAnimation Disappearing.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float scale = (float) valueAnimator.getAnimatedValue();
        HwCheckBox.setAnimatedHeight(owner, (int) (circleDrawable.getIntrinsicHeight() * scale));
        HwCheckBox.setAnimatedWidth(owner, (int) (circleDrawable.getIntrinsicWidth() * scale));
        owner.postInvalidate();
    }
}
