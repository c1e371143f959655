/*
 * Copies each frame of the check animation's 0-to-1 alpha into the owning HwCheckBox. It only
 * stores the value and requests no redraw.
 */
package com.hihonor.uikit.phone.hwcheckbox.widget;

import android.animation.ValueAnimator;

class CheckAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final HwCheckBox owner;

    public CheckAlphaListener(HwCheckBox owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float alpha = (float) valueAnimator.getAnimatedValue();
        HwCheckBox.setAnimatedAlpha(owner, alpha);
    }
}
