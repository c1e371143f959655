/*
 * Applies each frame of a blur radius animation to the adapter's blur switch. The animated factor
 * scales the full radii captured when the listener was built, and the adapter's current
 * blur-enabled flag is applied again.
 */
package com.hihonor.uikit.hnblurswitch.widget;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

class BlurRadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DynamicBlurAdapter adapter;
    final float radiusX;

    final float radiusY;

    public BlurRadiusUpdateListener(DynamicBlurAdapter adapter, float radiusX, float radiusY) {
        this.adapter = adapter;
        this.radiusX = radiusX;
        this.radiusY = radiusY;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        final float animatedValue = (float) animation.getAnimatedValue();
        // Both axes share one factor, so a frame at 0.25 with radii 40 and 20 sets 10 and 5.
        adapter.blurSwitch.setBlurRadius(animatedValue * radiusX, animatedValue * radiusY);
        adapter.blurSwitch.setViewBlurEnable(adapter.viewBlurEnabled);
    }
}
