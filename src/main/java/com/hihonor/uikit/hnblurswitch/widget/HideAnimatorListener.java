/*
 * Sets the adapter's animated view to GONE when a hide animation ends, which also happens when
 * startVisibleAnimation cancels it.
 */
package com.hihonor.uikit.hnblurswitch.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAnimatorListener extends AnimatorListenerAdapter {
    final DynamicBlurAdapter adapter;

    public HideAnimatorListener(DynamicBlurAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        adapter.blurView.getBlurView().setVisibility(View.GONE);
    }
}
