/* Stand-in for the vendor dynamic-animation library's update listener (not available here). */
package com.hihonor.dynamicanimation;

/**
 * Told the new value and velocity of an animation once per frame while it runs.
 */
public interface DynamicAnimation$OnAnimationUpdateListener {
    /**
     * onAnimationUpdate
     *
     * @param animation the animation that moved
     * @param value its value after this frame
     * @param velocity its velocity after this frame, in value units per second
     */
    void onAnimationUpdate(CameraListener animation, float value, float velocity);
}
