/* Stand-in for the vendor dynamic-animation library's frame dispatcher (not available here). */
package com.hihonor.dynamicanimation;

import android.os.SystemClock;

/**
 * Hands each frame to its AnimationHandler. Frame times are uptime milliseconds, the clock the
 * handler's start delays use.
 */
public final class AnimationCallbackDispatcher {
    private final AnimationHandler handler;

    AnimationCallbackDispatcher(AnimationHandler handler) {
        this.handler = handler;
    }

    void dispatchAnimationFrame() {
        handler.doAnimationFrame(SystemClock.uptimeMillis());
    }
}
