/* Stand-in for the vendor dynamic-animation library's update-listener adapter (not available here). */
package com.hihonor.dynamicanimation;

/**
 * An update listener that does nothing, for subclasses to override.
 */
public class AnimationUpdateAdapter implements DynamicAnimation$OnAnimationUpdateListener {
    @Override
    public void onAnimationUpdate(CameraListener animation, float value, float velocity) {
        // Nothing by default.
    }
}
