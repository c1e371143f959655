/* Stand-in for the vendor dynamic-animation library's animation base class (not available here). */
package com.hihonor.dynamicanimation;

import java.util.ArrayList;

/**
 * An animation driving a HolderProperty, one step per frame from AnimationHandler while it runs.
 */
public abstract class CameraListener {
    /**
     * The driven property; null while the animation sits in a pool.
     */
    public HolderProperty property;

    /**
     * Velocity after the last frame, in value units per second.
     */
    public float velocity;

    /**
     * Value the current motion started from.
     */
    public float startValue;

    /**
     * Values written to the property never exceed this.
     */
    public float maxValue = Float.MAX_VALUE;

    public boolean running;

    /**
     * Called every frame; a null slot is skipped.
     */
    public final ArrayList<DynamicAnimation$OnAnimationUpdateListener> updateListeners = new ArrayList<>();

    /**
     * Run when the animation starts.
     */
    public final ArrayList<Runnable> startListeners = new ArrayList<>();

    /**
     * Run when the animation comes to rest (not when it is stopped early).
     */
    public final ArrayList<Runnable> endListeners = new ArrayList<>();

    protected CameraListener(HolderProperty property) {
        this.property = property;
    }

    /**
     * One frame: move, write the property and tell the update listeners.
     */
    abstract void doAnimationFrame(long frameTime);

    float getValue() {
        return property == null ? 0f : property.getValue();
    }

    void setValue(float value) {
        if (property != null) {
            property.setValue(Math.min(value, maxValue));
        }
    }

    /**
     * Registers for frames, the first one delay milliseconds from now.
     */
    void start(long delay) {
        if (running) {
            return;
        }
        running = true;
        AnimationHandler.getInstance().addCallback(this, delay);
        runAll(startListeners);
    }

    /**
     * Stops where it is, without running the end listeners.
     */
    void stop() {
        running = false;
        AnimationHandler.getInstance().removeCallback(this);
    }

    void notifyUpdate(float value, float frameVelocity) {
        // By index: a listener may null its own slot while this runs.
        for (int i = 0; i < updateListeners.size(); i++) {
            DynamicAnimation$OnAnimationUpdateListener listener = updateListeners.get(i);
            if (listener != null) {
                listener.onAnimationUpdate(this, value, frameVelocity);
            }
        }
    }

    void notifyEnd() {
        runAll(endListeners);
    }

    private static void runAll(ArrayList<Runnable> listeners) {
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }
}
