/* Stand-in for the vendor dynamic-animation library's proportional parameter transfer (not available here). */
package com.hihonor.dynamicanimation;

/**
 * Decays a parameter in inverse proportion to distance: value / (1 + k * distance). k = 0 keeps
 * the head's value for every spring; k must not be negative.
 */
public class ProportionalParamTransfer implements IParamTransfer {
    public float k;

    public ProportionalParamTransfer(float k) {
        this.k = k;
    }

    @Override
    public float transfer(float value, int distance) {
        return value / (1 + k * distance);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProportionalParamTransfer
                && Float.compare(((ProportionalParamTransfer) other).k, k) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(k);
    }
}
