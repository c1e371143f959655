/*
 * Turns the check level animator's integer progress (0 to 100) into a ClipDrawable level by
 * multiplying by LEVEL_STEP. 100 maps to the full level 10000, and 37 gives 3700.
 */
package com.hihonor.uikit.phone.hwcheckbox.widget;

import android.animation.ValueAnimator;

class LevelUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private static final int LEVEL_STEP = 100;

    final HwCheckBox owner;

    public LevelUpdateListener(HwCheckBox owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int progress = (int) valueAnimator.getAnimatedValue();
        HwCheckBox.setAnimatedLevel(owner, progress * LEVEL_STEP);
    }
}
