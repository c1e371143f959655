/* Stand-in for the vendor dynamic-animation library's spring constants (not available here). */
package com.hihonor.dynamicanimation;

/**
 * Shared spring constants.
 */
public final class SpringConstants {
    /**
     * Distance from the end position under which a spring counts as at rest, for a travel of one
     * unit; callers scale it by the travel.
     */
    public static final float DEFAULT_VALUE_THRESHOLD = 0.01f;

    private SpringConstants() {
    }
}
