/*
 * Picks the two inner control points of a cubic-bezier path that always runs from (0,0) to (1,1).
 */
package anim;

import android.view.animation.PathInterpolator;

/**
 * Cubic-bezier easing for the control animations: the standard curve by default, or the
 * fade-in / fade-out curve.
 */
public final class EaseInterpolator extends PathInterpolator {
    public static final int STANDARD = 0;
    public static final int FADE_IN = 1;
    public static final int FADE_OUT = 2;

    public EaseInterpolator() {
        this(STANDARD);
    }

    public EaseInterpolator(int curve) {
        // STANDARD gives (0.4,0),(0.2,1); FADE_IN zeroes the first x, giving (0,0),(0.2,1);
        // FADE_OUT gives (0.4,0),(1,1). Any other id acts like STANDARD.
        super(curve == FADE_IN ? 0.0F : 0.4F, 0.0F, curve == FADE_OUT ? 1.0F : 0.2F, 1.0F);
    }
}
