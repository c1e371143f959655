/* Stand-in for the vendor dynamic-animation library's animation handler (not available here). */
package com.hihonor.dynamicanimation;

import android.os.SystemClock;
import android.view.Choreographer;

import app.mirror2.TypedAttrs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Drives the running animations of one thread: while any is registered it asks the thread's
 * Choreographer for the next frame and steps each animation once per frame.
 */
public final class AnimationHandler {
    private static final ThreadLocal<AnimationHandler> INSTANCE = new ThreadLocal<>();

    /**
     * Uptime (ms) before which a registered animation gets no frames.
     */
    public final Map<CameraListener, Long> delayedStartTimes = new HashMap<>();

    /**
     * Registered animations, in order; a removed one leaves a null slot until the frame ends.
     */
    public final ArrayList<CameraListener> callbacks = new ArrayList<>();

    /**
     * Set when callbacks has null slots to drop.
     */
    public boolean listDirty;

    private final AnimationCallbackDispatcher dispatcher = new AnimationCallbackDispatcher(this);

    /**
     * The frame-callback provider: the Choreographer and the callback that calls dispatcher.
     */
    private TypedAttrs frameProvider;

    private boolean framePosted;

    private AnimationHandler() {
    }

    public static AnimationHandler getInstance() {
        AnimationHandler handler = INSTANCE.get();
        if (handler == null) {
            handler = new AnimationHandler();
            INSTANCE.set(handler);
        }
        return handler;
    }

    void addCallback(CameraListener callback, long delay) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        if (delay > 0) {
            delayedStartTimes.put(callback, SystemClock.uptimeMillis() + delay);
        } else {
            delayedStartTimes.remove(callback);
        }
        postFrame();
    }

    void removeCallback(CameraListener callback) {
        delayedStartTimes.remove(callback);
        int index = callbacks.indexOf(callback);
        if (index >= 0) {
            callbacks.set(index, null);
            listDirty = true;
        }
    }

    /**
     * One frame: steps every registered animation whose start time has come. Animations added
     * during the frame get their first step in the next one.
     */
    void doAnimationFrame(long frameTime) {
        framePosted = false;
        int count = callbacks.size();
        for (int i = 0; i < count; i++) {
            CameraListener callback = callbacks.get(i);
            if (callback == null) {
                continue;
            }
            Long startTime = delayedStartTimes.get(callback);
            if (startTime != null) {
                if (frameTime < startTime) {
                    continue;
                }
                delayedStartTimes.remove(callback);
            }
            callback.doAnimationFrame(frameTime);
        }
        if (listDirty) {
            callbacks.removeIf(Objects::isNull);
            listDirty = false;
        }
        if (!callbacks.isEmpty()) {
            postFrame();
        }
    }

    private void postFrame() {
        Choreographer choreographer = Choreographer.getInstance();
        // A new Choreographer (e.g. a new looper) gets a new provider; a frame posted to the old
        // one will not come.
        if (frameProvider == null || frameProvider.source != choreographer) {
            frameProvider = new TypedAttrs(dispatcher);
            framePosted = false;
        }
        if (!framePosted) {
            framePosted = true;
            ((Choreographer) frameProvider.source).postFrameCallback((ChoreographerFrameCallback) frameProvider.extra);
        }
    }
}
