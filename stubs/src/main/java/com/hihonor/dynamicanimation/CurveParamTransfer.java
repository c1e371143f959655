/* Stand-in for the vendor dynamic-animation library's curve parameter transfer (not available here). */
package com.hihonor.dynamicanimation;

/**
 * Decays a parameter exponentially with distance: value * e^(-k * distance). k = 0 keeps the
 * head's value for every spring.
 */
public class CurveParamTransfer implements IParamTransfer {
    private static final float DEFAULT_K = 0.1f;

    public float k;

    public CurveParamTransfer() {
        this(DEFAULT_K);
    }

    public CurveParamTransfer(float k) {
        this.k = k;
    }

    @Override
    public float transfer(float value, int distance) {
        return (float) (value * Math.exp(-k * distance));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CurveParamTransfer
                && Float.compare(((CurveParamTransfer) other).k, k) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(k);
    }
}
