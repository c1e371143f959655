/*
 * Adds animated check and uncheck transitions to a check box whose button drawable is a
 * LayerDrawable with an uncheck ring, a circle background and a ClipDrawable tick. Two
 * AnimatorSets drive small listener objects that write size, alpha and tick level back into this
 * view through static setters. The size listeners post invalidates, and onDraw then pushes the
 * stored values into the layers before the superclass draws. Drawables and animators are built
 * once, by whichever of readAttributes or the one-argument setChecked runs first. Enabled and
 * checked state decide whether the animated values or the fixed disabled alphas are applied.
 */
package com.hihonor.uikit.phone.hwcheckbox.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.uikit.hnlogger.widget.HnLogger;
import com.hihonor.uikit.hwcommon.anim.HwCubicBezierInterpolator;
import com.hihonor.uikit.hwresources.utils.HwWidgetCompat;
import com.hihonor.uikit.hwresources.utils.HwWidgetInstantiator;
import com.hihonor.uikit.phone.hwcheckbox.R$attr;
import com.hihonor.uikit.phone.hwcheckbox.R$id;
import com.hihonor.uikit.phone.hwcheckbox.R$style;
import com.hihonor.uikit.phone.hwcheckbox.R$styleable;

/**
 * HwCheckBox implemented the animation effect.
 */
public class HwCheckBox extends com.hihonor.uikit.hwcheckbox.widget.HwCheckBox {
    /**
     * Marks animatedWidth and animatedHeight before any size listener has written them.
     */
    private static final int UNSET_VALUE = -1;

    // interpolator
    private static final float BEZIER_X1 = 0.4f;
    /**
     * Both interpolators are cubic Bezier curves that share the first control point (BEZIER_X1,
     * 0). CHECK_INTERPOLATOR drives the check alpha and scale animators and, through its set, the
     * whole uncheck set. LEVEL_INTERPOLATOR drives only the tick level.
     */
    private static final Interpolator CHECK_INTERPOLATOR =
            new HwCubicBezierInterpolator(BEZIER_X1, 0, 0.2f, 1f);
    private static final Interpolator LEVEL_INTERPOLATOR =
            new HwCubicBezierInterpolator(BEZIER_X1, 0, 1f, 1f);
    /**
     * Small end of the circle scale: the check animation grows the circle from 0.8 to 1, and the
     * uncheck animation shrinks it from 1 back to 0.8.
     */
    private static final float PRESS_MIN_SCALE = 0.8f;
    private static final float FULL_SCALE = 1f;

    // alpha
    private static final float DEFAULT_CHECKED_DISABLE_ALPHA = 0.2f;
    /**
     * Fallback for hnUncheckedDisableAlpha, used for the ring while the box is disabled and
     * unchecked.
     */
    private static final float DEFAULT_UNCHECKED_DISABLE_ALPHA = 0.3f;
    private static final float END_ALPHA = 0;
    private static final float FULL_ALPHA = 1f;
    private static final float MAX_ALPHA_SCALE = 1f;

    // level
    private static final int MAX_LEVEL = 10000;
    /**
     * Turns a 0-to-1 alpha into the 0-to-255 range of Drawable.setAlpha.
     */
    private static final int MAX_ALPHA_BYTE = 255;
    /**
     * Upper bound of the level animator. LevelUpdateListener multiplies it by 100 to reach
     * MAX_LEVEL, 10000, the full ClipDrawable level.
     */
    private static final int LEVEL_PERCENT_MAX = 100;

    // end scale
    private static final float END_SCALE = 1f;

    private static final float MIN_ALPHA = 0;

    /**
     * Halves the size difference so the circle stays centred on the ring.
     */
    private static final int CENTER_DIVISOR = 2;

    private static final String LOG_TAG = "HwCheckBox";

    // animation duration
    private static final int ANIMATION_DURATION_MS = 150;

    /**
     * Passed to HwWidgetInstantiator.getCurrentType in instantiate.
     */
    private static final int WIDGET_TYPE_ID = 15;

    /**
     * Alpha of the circle background, and of the tick unless the style is Light, while the box is
     * disabled and checked. Read from hnCheckedDisableAlpha, with 0.2 as the default.
     */
    private float checkedDisableAlpha;

    /**
     * Alpha of the uncheck ring while the box is disabled and unchecked. Read from
     * hnUncheckedDisableAlpha, with 0.3 as the default.
     */
    private float uncheckedDisableAlpha;

    /**
     * When true, startCheckAnimation and startUncheckAnimation end the animators at once instead
     * of running the sets.
     */
    private boolean noAnimation;

    /**
     * Plays scale, alpha and level together. startCheckAnimation cancels a running set before
     * starting it again.
     */
    private AnimatorSet checkAnimatorSet;

    /**
     * Stays null when the button has no circle_bg layer. The scale animator then has no listener
     * and posts no redraws.
     */
    private ValueAnimator.AnimatorUpdateListener checkSizeListener;

    private ValueAnimator checkScaleAnimator;

    private ValueAnimator.AnimatorUpdateListener checkAlphaListener;

    private ValueAnimator checkAlphaAnimator;

    private ValueAnimator.AnimatorUpdateListener checkLevelListener;

    private ValueAnimator checkLevelAnimator;

    /**
     * Plays shrink and fade together with no level animator. The tick keeps its last level and
     * disappears through the alpha fade instead.
     */
    private AnimatorSet uncheckAnimatorSet;

    private ValueAnimator.AnimatorUpdateListener uncheckSizeListener;

    private ValueAnimator uncheckScaleAnimator;

    private ValueAnimator.AnimatorUpdateListener uncheckAlphaListener;

    private ValueAnimator uncheckAlphaAnimator;

    /**
     * Mutated button drawable, or null when the button is not a LayerDrawable. Every layer update
     * and animation depends on it being set.
     */
    private LayerDrawable buttonLayers;

    /**
     * Circle width in pixels, written by the size listeners and read by updateCircleBackground.
     */
    private int animatedWidth = UNSET_VALUE;

    private int animatedHeight = UNSET_VALUE;

    /**
     * Tick clip level from 0 to 10000. It starts at full, so a tick drawn without running a level
     * animation is shown whole.
     */
    private int animatedLevel = MAX_LEVEL;

    /**
     * Alpha from 0 to 1 for the circle, and for the tick while the box is unchecked. It starts at
     * 0.
     */
    private float animatedAlpha;

    /**
     * Taken from hnCheckboxStyle. Only Light changes behaviour: it keeps the tick opaque while the
     * box is disabled and checked.
     */
    private HwCheckBox$StyleMode styleMode;

    private boolean initialized;

    /**
     * HwCheckBox basic constructor.
     *
     * @param context context.
     */
    public HwCheckBox(@NonNull Context context) {
        this(context, null);
    }

    /**
     * HwCheckBox constructor.
     *
     * @param context context.
     * @param attrs attr set.
     */
    public HwCheckBox(@NonNull Context context, AttributeSet attrs) {
        // Uses the hwCheckBoxStyle theme attribute as the default style.
        this(context, attrs, R$attr.hwCheckBoxStyle);
    }

    /**
     * HwCheckBox constructor.
     *
     * @param context context.
     * @param attrs attr set.
     * @param defStyle defStyleAttr.
     */
    public HwCheckBox(@NonNull Context context, AttributeSet attrs, int defStyle) {
        // The superclass gets the context returned by wrapContext, but readAttributes reads from
        // the caller's original context.
        super(wrapContext(context, defStyle), attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }

    /**
     * Set the animated height of the circle background.
     *
     * @param box the check box
     * @param height the height
     * @return the height
     */
    public static int setAnimatedHeight(HwCheckBox box, int height) {
        // Static so the listener classes can write private state. It only stores the value; the
        // redraw is up to the caller.
        box.animatedHeight = height;
        return height;
    }

    /**
     * Set the animated width of the circle background.
     *
     * @param box the check box
     * @param width the width
     * @return the width
     */
    public static int setAnimatedWidth(HwCheckBox box, int width) {
        box.animatedWidth = width;
        return width;
    }

    /**
     * Set the animated level of the tick.
     *
     * @param box the check box
     * @param level the level
     * @return the level
     */
    public static int setAnimatedLevel(HwCheckBox box, int level) {
        box.animatedLevel = level;
        return level;
    }

    /**
     * Set the animated alpha.
     *
     * @param box the check box
     * @param alpha the alpha
     * @return the alpha
     */
    public static float setAnimatedAlpha(HwCheckBox box, float alpha) {
        box.animatedAlpha = alpha;
        return alpha;
    }

    /**
     * Instantiate HwCheckBox
     *
     * @param context the context
     * @return an object of HwCheckBox
     */
    @Nullable
    public static com.hihonor.uikit.hwcheckbox.widget.HwCheckBox instantiate(@NonNull Context context) {
        // Looks up the current type for WIDGET_TYPE_ID, with 1 as the fallback, maps it to a
        // device class name and asks HwWidgetInstantiator to create that class.
        int type = HwWidgetInstantiator.getCurrentType(context, WIDGET_TYPE_ID, 1);
        String className = HwWidgetInstantiator.getDeviceClassName(
                context, com.hihonor.uikit.hwcheckbox.widget.HwCheckBox.class, type);
        Object instance = HwWidgetInstantiator.instantiate(context, className,
                com.hihonor.uikit.hwcheckbox.widget.HwCheckBox.class);
        // A null result or an object of another type both lead to a null return.
        if (instance instanceof com.hihonor.uikit.hwcheckbox.widget.HwCheckBox) {
            return (com.hihonor.uikit.hwcheckbox.widget.HwCheckBox) instance;
        }
        return null;
    }

    @Override
    public void setChecked(boolean checked) {
        // Covers a call that arrives before readAttributes has built the animators. The flag keeps
        // the build to a single run.
        if (!initialized) {
            initButtonDrawable();
            initCheckAnimators();
            initUncheckAnimators();
            initialized = true;
        }
        // Without layers nothing can be animated, so only the checked state changes.
        if (buttonLayers == null) {
            HnLogger.warning(LOG_TAG, "button drawable is invalid!");
            super.setChecked(checked);
            return;
        }
        // The animation is chosen by comparing against the state before super.setChecked updates
        // it. Setting the same state again starts nothing.
        if (checked && !isChecked()) {
            startCheckAnimation();
        } else if (!checked && isChecked()) {
            startUncheckAnimation();
        }
        // The state changes right after the animation starts, so the first frames are drawn with
        // the new state while the animated values ramp.
        super.setChecked(checked);
    }

    /**
     * With withAnimation true this takes the one-argument path. Otherwise the end state is reached
     * at once.
     */
    public void setChecked(boolean checked, boolean withAnimation) {
        if (withAnimation) {
            setChecked(checked);
        } else {
            // This path skips the lazy build, so buttonLayers is null until readAttributes or
            // setChecked(boolean) has created it.
            if (buttonLayers == null) {
                HnLogger.warning(LOG_TAG, "button drawable is invalid!");
                super.setChecked(checked);
                return;
            }
            // A running set of the opposite change is cancelled first. end() then jumps each
            // animator to its final value, and its listeners store that value. The checked state
            // then draws fully without motion.
            if (checked && !isChecked() && checkAnimatorSet != null) {
                // End current animation and reset the state
                uncheckAnimatorSet.cancel();
                checkAlphaAnimator.end();
                checkScaleAnimator.end();
                checkLevelAnimator.end();
            } else if (!checked && isChecked() && uncheckAnimatorSet != null) {
                // End current animation and reset the state
                checkAnimatorSet.cancel();
                // Uncheck has no level animator, so the tick level keeps its last value.
                uncheckAlphaAnimator.end();
                uncheckScaleAnimator.end();
            }
            super.setChecked(checked);
        }
    }

    /**
     * Uses Theme_Magic_HwCheckBox from the com.hihonor.uikit.hwcheckbox R class, not this
     * package's R$style.
     */
    private static Context wrapContext(Context context, int defStyleAttr) {
        return HwWidgetCompat.wrapContext(context, defStyleAttr,
                com.hihonor.uikit.hwcheckbox.R$style.Theme_Magic_HwCheckBox);
    }

    /**
     * read the styled attributes
     * @param context the context
     * @param attrs an attribute set
     * @param defStyle defStyleAttr
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Values come from attrs first, then from the theme attribute defStyle, then from
        // Widget_Magic_HwCheckBox.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R$styleable.HwCheckBox,
                defStyle, R$style.Widget_Magic_HwCheckBox);
        checkedDisableAlpha = typedArray.getFloat(R$styleable.HwCheckBox_hnCheckedDisableAlpha,
                DEFAULT_CHECKED_DISABLE_ALPHA);
        uncheckedDisableAlpha = typedArray.getFloat(R$styleable.HwCheckBox_hnUncheckedDisableAlpha,
                DEFAULT_UNCHECKED_DISABLE_ALPHA);
        // The integer is used as an ordinal of HwCheckBox$StyleMode, so it must lie within the
        // enum's range. A missing attribute gives 0, the first constant.
        int styleModeIndex = typedArray.getInt(R$styleable.HwCheckBox_hnCheckboxStyle, 0);
        styleMode = HwCheckBox$StyleMode.values()[styleModeIndex];
        // Recycled before the build, because every needed value has already been copied into
        // fields.
        typedArray.recycle();
        if (!initialized) {
            initButtonDrawable();
            initCheckAnimators();
            initUncheckAnimators();
            initialized = true;
        }
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // setAlphaStatus changes the ring only while the box is unchecked. A checked ring keeps
        // its alpha here, and updateUncheckRing hides it when the box is disabled.
        if (!isEnabled()) {
            setAlphaStatus(uncheckedDisableAlpha);
        } else {
            setAlphaStatus(FULL_ALPHA);
        }
        // Forwards the view's drawable state so that stateful layers inside buttonLayers follow
        // enabled and pressed changes.
        if ((buttonLayers != null) && buttonLayers.isStateful()) {
            buttonLayers.setState(getDrawableState());
        }
    }

    /**
     * the onDraw method
     *
     * @param canvas the canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (canvas == null) {
            HnLogger.warning(LOG_TAG, "onDraw canvas is null");
            return;
        }
        // Layers are updated in the order ring, circle, tick before super.onDraw. Whatever the
        // superclass draws from them therefore sees this frame's bounds, alphas and level.
        if (buttonLayers != null) {
            updateUncheckRing();
            updateCircleBackground();
            updateTickInner();
        }
        super.onDraw(canvas);
    }

    @Override
    public String getHonorWidgetName() {
        // Returns this subclass's fully qualified name rather than the base class's.
        return HwCheckBox.class.getName();
    }

    /**
     * set no animation
     * @param noAnimation true : no animation false : animation
     */
    public void setNoAnimation(boolean noAnimation) {
        this.noAnimation = noAnimation;
    }

    private void updateUncheckRing() {
        Drawable uncheckRingDrawable = buttonLayers.findDrawableByLayerId(R$id.uncheck_ring);
        if (uncheckRingDrawable == null) {
            HnLogger.warning(LOG_TAG, "the uncheck ring drawable is null");
            return;
        }
        // Only hides the ring when the box is disabled and checked. Other states leave its alpha
        // to setAlphaStatus.
        if (!isEnabled() && isChecked()) {
            uncheckRingDrawable.setAlpha(0);
        }
    }

    private void updateCircleBackground() {
        Drawable uncheckRingDrawable = buttonLayers.findDrawableByLayerId(R$id.uncheck_ring);
        Drawable circleBackground = buttonLayers.findDrawableByLayerId(R$id.circle_bg);
        if ((uncheckRingDrawable != null) && (circleBackground != null)) {
            // Centres a box of the animated size on the ring. For example, ring left 10 and width
            // 48 with animatedWidth 40 give left 10 - (40 - 48) / 2 = 14 and right 54.
            Rect bounds = uncheckRingDrawable.getBounds();
            int ringDrawableHeight = bounds.bottom - bounds.top;
            int ringDrawableWidth = bounds.right - bounds.left;
            Rect circleBackgroundBounds = new Rect();
            circleBackgroundBounds.left =
                    bounds.left - (animatedWidth - ringDrawableWidth) / CENTER_DIVISOR;
            circleBackgroundBounds.right = circleBackgroundBounds.left + animatedWidth;
            circleBackgroundBounds.top =
                    bounds.top - (animatedHeight - ringDrawableHeight) / CENTER_DIVISOR;
            circleBackgroundBounds.bottom = circleBackgroundBounds.top + animatedHeight;
            // Disabled and checked shows the circle at ring size with checkedDisableAlpha; for
            // example, 0.2 * 255 truncates to 51.
            if (!isEnabled() && isChecked()) {
                circleBackground.setBounds(uncheckRingDrawable.getBounds());
                circleBackground.setAlpha((int) (checkedDisableAlpha * MAX_ALPHA_BYTE));
            } else if (!isEnabled() && !isChecked()) {
                // Disabled and unchecked hides the circle without touching its bounds.
                circleBackground.setAlpha(0);
            } else {
                // When enabled, the circle follows the animated size and alpha. After a finished
                // uncheck the alpha is 0, so the circle is hidden.
                circleBackground.setBounds(circleBackgroundBounds);
                circleBackground.setAlpha((int) (animatedAlpha * MAX_ALPHA_BYTE));
            }
        }
    }

    private void updateTickInner() {
        Drawable tickInnerDrawable = buttonLayers.findDrawableByLayerId(R$id.tick_inner);
        if (tickInnerDrawable == null) {
            HnLogger.warning(LOG_TAG, "the tick inner drawable is null");
            return;
        }

        // The tick is revealed by clip level, so a drawable of any other type is left untouched.
        if (!(tickInnerDrawable instanceof ClipDrawable)) {
            HnLogger.warning(LOG_TAG, "tick drawable is not ClipDrawable");
            return;
        }
        ClipDrawable tickClipDrawable = (ClipDrawable) tickInnerDrawable;
        if (!isEnabled() && !isChecked()) {
            // unchecked && disabled
            tickClipDrawable.setLevel(0);
        } else if (!isEnabled() && isChecked()) {
            tickClipDrawable.setLevel(MAX_LEVEL);
            // disabled and checked: if style is light the tick inner alpha is 255,
            // otherwise it is checkedDisableAlpha * 255
            if (styleMode == HwCheckBox$StyleMode.Light) {
                tickClipDrawable.setAlpha(MAX_ALPHA_BYTE);
            } else {
                tickClipDrawable.setAlpha((int) (checkedDisableAlpha * MAX_ALPHA_BYTE));
            }
        } else {
            // Enabled and checked forces full opacity, since an earlier fade may have lowered the
            // alpha.
            if (isEnabled() && isChecked()) {
                tickClipDrawable.setAlpha(MAX_ALPHA_BYTE);
            } else if (isEnabled() && !isChecked()) {
                // tick inner alpha is changed to 255 during drawing if status is checked
                // enabled. it need to be reset when not checked and enabled.
                tickClipDrawable.setAlpha((int) (animatedAlpha * MAX_ALPHA_BYTE));
            }
            // Both enabled branches use the level from LevelUpdateListener. After a finished check
            // it is 10000 and the whole tick shows.
            tickClipDrawable.setLevel(animatedLevel);
        }
    }

    /**
     * Applies only while the box is unchecked. For example, the disabled value 0.3 * 255 truncates
     * to 76.
     */
    private void setAlphaStatus(float normalAlpha) {
        if (buttonLayers != null) {
            Drawable ringDrawable = buttonLayers.findDrawableByLayerId(R$id.uncheck_ring);
            if (!isChecked() && ringDrawable != null) {
                ringDrawable.setAlpha((int) (normalAlpha * MAX_ALPHA_BYTE));
            }
        }
    }

    private void initButtonDrawable() {
        Drawable buttonDrawable = getButtonDrawable();
        // Any drawable that is not a LayerDrawable leaves buttonLayers null, which turns off
        // animation and layer updates.
        if (buttonDrawable instanceof LayerDrawable) {
            // In order not to affect each other, Create a variable of the same drawable.
            buttonLayers = (LayerDrawable) buttonDrawable.mutate();
        }
    }

    private void initCheckAnimators() {
        if (buttonLayers != null) {
            Drawable circleDrawable = buttonLayers.findDrawableByLayerId(R$id.circle_bg);
            if (circleDrawable != null) {
                checkSizeListener = new CircleSizeListener(this, circleDrawable);
            }
        }
        // The listeners and animators are created even when there are no layers. Only the size
        // listener needs circle_bg.
        checkLevelListener = new LevelUpdateListener(this);
        checkAlphaListener = new CheckAlphaListener(this);
        // The level runs from 0 to 100 as ints; LevelUpdateListener scales it by 100 to reach the
        // ClipDrawable range.
        checkLevelAnimator = ValueAnimator.ofInt(0, LEVEL_PERCENT_MAX);
        checkLevelAnimator.setInterpolator(LEVEL_INTERPOLATOR);
        checkLevelAnimator.addUpdateListener(checkLevelListener);

        checkAlphaAnimator = ValueAnimator.ofFloat(MIN_ALPHA, MAX_ALPHA_SCALE);
        checkAlphaAnimator.setInterpolator(CHECK_INTERPOLATOR);
        checkAlphaAnimator.addUpdateListener(checkAlphaListener);

        checkScaleAnimator = ValueAnimator.ofFloat(PRESS_MIN_SCALE, END_SCALE);
        checkScaleAnimator.setInterpolator(CHECK_INTERPOLATOR);
        if (checkSizeListener != null) {
            checkScaleAnimator.addUpdateListener(checkSizeListener);
        }
        checkAnimatorSet = new AnimatorSet();
        // A set duration replaces the children's own durations, so all three animators run for 150
        // ms.
        checkAnimatorSet.setDuration(ANIMATION_DURATION_MS);
        checkAnimatorSet.playTogether(checkScaleAnimator, checkAlphaAnimator, checkLevelAnimator);
    }

    private void initUncheckAnimators() {
        if (buttonLayers != null) {
            Drawable circleBackgroundDrawable = buttonLayers.findDrawableByLayerId(R$id.circle_bg);
            if (circleBackgroundDrawable != null) {
                uncheckSizeListener = new UncheckCircleSizeListener(this, circleBackgroundDrawable);
            }
        }
        uncheckAlphaListener = new UncheckAlphaListener(this);

        // Shrinks the circle from full size to 0.8, the reverse of the check scale.
        uncheckScaleAnimator = ValueAnimator.ofFloat(FULL_SCALE, PRESS_MIN_SCALE);
        if (uncheckSizeListener != null) {
            uncheckScaleAnimator.addUpdateListener(uncheckSizeListener);
        }

        uncheckAlphaAnimator = ValueAnimator.ofFloat(FULL_ALPHA, END_ALPHA);
        uncheckAlphaAnimator.addUpdateListener(uncheckAlphaListener);

        uncheckAnimatorSet = new AnimatorSet();
        uncheckAnimatorSet.setDuration(ANIMATION_DURATION_MS);
        // The set's interpolator is applied to both children, whereas in the check set each
        // animator gets its own.
        uncheckAnimatorSet.setInterpolator(CHECK_INTERPOLATOR);
        uncheckAnimatorSet.playTogether(uncheckScaleAnimator, uncheckAlphaAnimator);
    }

    private void startCheckAnimation() {
        // Cancelling first makes start() begin again from the start values.
        if (checkAnimatorSet.isRunning()) {
            checkAnimatorSet.cancel();
        }
        // end() jumps each animator to its final value (alpha 1, scale 1, level 100), and each
        // listener stores that value.
        if (noAnimation) {
            checkAlphaAnimator.end();
            checkScaleAnimator.end();
            checkLevelAnimator.end();
        } else {
            checkAnimatorSet.start();
        }
    }

    private void startUncheckAnimation() {
        if (uncheckAnimatorSet.isRunning()) {
            uncheckAnimatorSet.cancel();
        }
        // Ending lands on alpha 0 and scale 0.8, which leaves the circle and the unchecked tick
        // invisible.
        if (noAnimation) {
            uncheckAlphaAnimator.end();
            uncheckScaleAnimator.end();
        } else {
            uncheckAnimatorSet.start();
        }
    }
}
