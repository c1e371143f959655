/*
 * Stores each frame of the uncheck alpha animator, which falls from 1 to 0, as the owner's
 * animated alpha. It requests no redraw.
 */
package com.hihonor.uikit.phone.hwcheckbox.widget;

import android.animation.ValueAnimator;

class UncheckAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final HwCheckBox owner;

    public UncheckAlphaListener(HwCheckBox owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float alpha = (float) valueAnimator.getAnimatedValue();
        HwCheckBox.setAnimatedAlpha(owner, alpha);
    }
}
