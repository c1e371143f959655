/* Stand-in for the vendor UI kit's DynamicBlurAdapter$AnimatorBuilder (not available here): the options of a blur show/hide animation. */
package com.hihonor.uikit.hnblurswitch.widget;

import android.view.animation.Interpolator;

/**
 * Options read by DynamicBlurAdapter.startBlurAnim. By default the view scales and fades; a null
 * interpolator and a zero duration let the adapter use its own curve and 300 ms.
 */
public class DynamicBlurAdapter$AnimatorBuilder {
    boolean isAnimIn;

    boolean isScaleAnim = true;

    boolean isAlphaAnim = true;

    Interpolator interpolator;

    long duration;

    /**
     * setIsAnimIn
     *
     * @param isAnimIn true to show, false to hide
     * @return this builder
     */
    public DynamicBlurAdapter$AnimatorBuilder setIsAnimIn(boolean isAnimIn) {
        this.isAnimIn = isAnimIn;
        return this;
    }
}
