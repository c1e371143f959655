/* Stand-in for the vendor dynamic-animation library's parameter transfer (not available here). */
package com.hihonor.dynamicanimation;

/**
 * Turns the head spring's stiffness or damping into the value for a spring some distance down
 * the chain.
 */
public interface IParamTransfer {
    /**
     * transfer
     *
     * @param value the head's value
     * @param distance how many springs away from the head (0 is the head)
     * @return the value for that spring; equal to value at distance 0
     */
    float transfer(float value, int distance);
}
