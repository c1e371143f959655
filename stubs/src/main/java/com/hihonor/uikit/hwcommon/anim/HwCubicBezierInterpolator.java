/* Stand-in for the vendor UI kit's HwCubicBezierInterpolator (not available here): the platform cubic Bezier PathInterpolator. */
package com.hihonor.uikit.hwcommon.anim;

import android.view.animation.PathInterpolator;

/**
 * Cubic Bezier easing from (0,0) to (1,1) with two control points.
 */
public class HwCubicBezierInterpolator extends PathInterpolator {
    /**
     * HwCubicBezierInterpolator
     *
     * @param controlX1 x of the first control point
     * @param controlY1 y of the first control point
     * @param controlX2 x of the second control point
     * @param controlY2 y of the second control point
     */
    public HwCubicBezierInterpolator(float controlX1, float controlY1, float controlX2, float controlY2) {
        super(controlX1, controlY1, controlX2, controlY2);
    }
}
