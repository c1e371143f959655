/* Stand-in for the vendor dynamic-animation library's value holder (not available here). */
package com.hihonor.dynamicanimation;

/**
 * Holds the float an animation drives. It starts at 0.
 */
public class ValueHolder {
    public float value;
}
