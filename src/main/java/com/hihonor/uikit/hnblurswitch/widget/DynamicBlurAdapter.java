/*
 * Runs show and hide animations on the view supplied by an IBlurView, with an optional blur-radius
 * part. setViewBlurEnable builds a fresh blur switch and captures its full radii; until it has run
 * with true, only the scale and alpha part plays. startVisibleAnimation and startGoneAnimation
 * each cancel the animator still running, then start a new set that plays scale/alpha and radius
 * animators together. On hide, HideAnimatorListener sets the view GONE at the end. currentAnimator
 * is the only animation state shared between these calls.
 */
package com.hihonor.uikit.hnblurswitch.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;

import com.hihonor.uikit.hwcommon.anim.HwCubicBezierInterpolator;

import java.util.ArrayList;

/**
 * HnBlurSWitch适配
 */
public class DynamicBlurAdapter {
    Context context;

    /**
     * Supplies the animated view, its blur grade and the factory and hook used to build each blur
     * switch.
     */
    IBlurView blurView;

    /**
     * Last value passed to setViewBlurEnable; together with a non-null switch it decides whether a
     * radius animator is added.
     */
    boolean viewBlurEnabled;

    /**
     * Null until setViewBlurEnable runs; every call replaces it with a newly created switch.
     */
    HnBlurSwitch blurSwitch;

    /**
     * Last animator started by show or hide, kept so the next call can cancel it while it is still
     * running.
     */
    Animator currentAnimator;

    /**
     * The full blur radius of the current switch, read when it is set up. The radius animator
     * overwrites the switch's own radius on every frame.
     */
    float radiusX;

    /**
     * Both radii are copied into each radius listener when its animator is built, so a later
     * setViewBlurEnable does not change an animation already created.
     */
    float radiusY;

    public DynamicBlurAdapter(@NonNull IBlurView blurView, Context context) {
        this.blurView = blurView;
        this.context = context;
    }

    /**
     * True only after setViewBlurEnable has run with true; setBlurOutline and the radius animation
     * both depend on it.
     */
    public boolean isBlurSwitchEnabled() {
        return blurSwitch != null && viewBlurEnabled;
    }

    /**
     * Ignored while blur is not enabled, so outline values passed earlier are not kept for a later
     * switch.
     */
    public void setBlurOutline(int leftMargin, int topMargin, int rightMargin, int bottomMargin, float corner) {
        if (isBlurSwitchEnabled()) {
            blurSwitch.setBlurOutLine(leftMargin, topMargin, rightMargin, bottomMargin, corner);
        }
    }

    public void setViewBlurEnable(boolean isBlur) {
        // The radii are read only after onBlur has run on the new switch.
        blurSwitch = blurView.createBlurSwitch(context, blurView.getBlurGrade(context), blurView.getBlurView());
        blurView.onBlur(blurSwitch, isBlur);
        radiusX = blurSwitch.getRadiusX();
        radiusY = blurSwitch.getRadiusY();
        // Set last, so isBlurSwitchEnabled cannot report true before the radii of the new switch
        // are stored.
        viewBlurEnabled = isBlur;
    }

    private Animator createAnimator(boolean isShow) {
        // Only the direction is set here; every other builder setting keeps its default.
        return startBlurAnim(new DynamicBlurAdapter$AnimatorBuilder().setIsAnimIn(isShow));
    }

    private Animator createRadiusAnimator(Interpolator interpolator, long duration, boolean isShow) {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.setDuration(duration);
        // Showing runs the factor from 0 to 1 and hiding from 1 to 0.
        valueAnimator.setFloatValues(isShow ? 0.0f : 1.0f, isShow ? 1.0f : 0.0f);
        // The factor multiplies the full radius kept at setup. For example, a radius of 40 at
        // factor 0.5 gives 20.
        valueAnimator.addUpdateListener(new BlurRadiusUpdateListener(this, radiusX, radiusY));
        return valueAnimator;
    }

    /**
     * When showing, the view scales from 0.6 to 1 and fades from 0 to 1; hiding runs the reverse.
     * Everything runs over 300 ms on one cubic Bezier curve, and with both flags false the set
     * holds no animators.
     */
    private Animator createScaleAlphaAnimator(boolean isShow, boolean isScale, boolean isAlpha) {
        ArrayList<Animator> animatorList = new ArrayList<>();
        if (isScale) {
            final ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(blurView.getBlurView(),
                    "scaleX", isShow ? 0.6f : 1.0f, isShow ? 1.0f : 0.6f);
            final ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(blurView.getBlurView(),
                    "scaleY", isShow ? 0.6f : 1.0f, isShow ? 1.0f : 0.6f);
            animatorList.add(objectAnimatorX);
            animatorList.add(objectAnimatorY);
        }
        if (isAlpha) {
            final ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(blurView.getBlurView(),
                    "alpha", isShow ? 0.0f : 1.0f, isShow ? 1.0f : 0.0f);
            animatorList.add(objectAnimatorAlpha);
        }
        final AnimatorSet animScaleAlphaSet = new AnimatorSet();
        animScaleAlphaSet.setInterpolator(new HwCubicBezierInterpolator(0.215f, 0.61f, 0.355f, 1.0f));
        animScaleAlphaSet.setDuration(300);
        animScaleAlphaSet.playTogether(animatorList);
        return animScaleAlphaSet;
    }

    /**
     * The scale/alpha part keeps its own 300 ms timing. Only the radius animator uses the
     * builder's interpolator and duration; a null interpolator or a zero duration falls back to
     * the same curve and 300 ms. The returned set is not started.
     */
    public Animator startBlurAnim(@NonNull DynamicBlurAdapter$AnimatorBuilder animatorBuilder) {
        final AnimatorSet animatorSet = new AnimatorSet();
        final ArrayList<Animator> animators = new ArrayList<>();
        animators.add(createScaleAlphaAnimator(animatorBuilder.isAnimIn, animatorBuilder.isScaleAnim,
                animatorBuilder.isAlphaAnim));
        if (isBlurSwitchEnabled()) {
            Interpolator interpolator = animatorBuilder.interpolator;
            if (animatorBuilder.interpolator == null) {
                interpolator = new HwCubicBezierInterpolator(0.215f, 0.61f, 0.355f, 1.0f);
            }
            long duration = animatorBuilder.duration == 0 ? 300 : animatorBuilder.duration;
            animators.add(createRadiusAnimator(interpolator, duration, animatorBuilder.isAnimIn));
        }
        animatorSet.playTogether(animators);
        return animatorSet;
    }

    /**
     * hide
     */
    public void startGoneAnimation() {
        // Cancelling first keeps two animations from driving scale, alpha and radius at once.
        if (currentAnimator != null && currentAnimator.isRunning()) {
            currentAnimator.cancel();
        }
        currentAnimator = createAnimator(false);
        // Only the hide animator gets this listener, so the view ends GONE only after a hide.
        currentAnimator.addListener(new HideAnimatorListener(this));
        currentAnimator.start();
    }

    /**
     * show
     */
    public void startVisibleAnimation() {
        if (currentAnimator != null && currentAnimator.isRunning()) {
            currentAnimator.cancel();
        }
        // This comes after the cancel on purpose. Cancelling a running hide also ends it, and its
        // listener then sets the view GONE; making the view visible afterwards keeps the show
        // visible.
        blurView.getBlurView().setVisibility(View.VISIBLE);
        currentAnimator = createAnimator(true);
        currentAnimator.start();
    }
}
