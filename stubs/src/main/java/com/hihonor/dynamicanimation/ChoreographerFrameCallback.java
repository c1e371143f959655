/* Stand-in for the vendor dynamic-animation library's Choreographer frame callback (not available here). */
package com.hihonor.dynamicanimation;

import android.view.Choreographer;

import app.mirror2.TypedAttrs;

/**
 * The Choreographer callback of a frame-callback provider (a TypedAttrs built from an
 * AnimationCallbackDispatcher): each frame goes to the provider's dispatcher.
 */
public final class ChoreographerFrameCallback implements Choreographer.FrameCallback {
    private final TypedAttrs provider;

    public ChoreographerFrameCallback(TypedAttrs provider) {
        this.provider = provider;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        ((AnimationCallbackDispatcher) provider.context).dispatchAnimationFrame();
    }
}
