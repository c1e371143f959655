/* Stand-in for the vendor dynamic-animation library's drag-rate calculator (not available here). */
package com.hihonor.dynamicanimation.rate;

/**
 * Resistance for dragging past an edge: the share of a finger step that is applied, falling from
 * 1 with the distance dragged, scale / (scale + distance). It is always in (0, 1].
 */
public class RateCalculator {
    private final int scale;

    /**
     * @param scale the distance at which the rate has fallen to one half
     */
    public RateCalculator(int scale) {
        if (scale <= 0) {
            throw new IllegalArgumentException("The scale must be > 0");
        }
        this.scale = scale;
    }

    public float getRate(float distance) {
        if (!(distance > 0)) {
            return 1f;
        }
        return Math.max(Float.MIN_VALUE, scale / (scale + distance));
    }
}
