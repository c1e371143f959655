/* Stand-in for the vendor dynamic-animation library's fling controller (not available here). */
package com.hihonor.dynamicanimation;

/**
 * Projects how far a fling goes. Its speed decays as e^(damping * t) (damping is negative) until
 * it falls under one unit per 60 Hz frame; distance is the way covered until then, signed by
 * direction.
 */
public class CameraController {
    /**
     * Decay rate per second.
     */
    private static final float DEFAULT_DAMPING = -4.2f;

    /**
     * Speed (units per second) at which the fling counts as stopped.
     */
    private static final float END_VELOCITY = 60f;

    private static final float MILLIS_PER_SECOND = 1000f;

    /**
     * Fling speed, in units per timeScale milliseconds.
     */
    public float initVelocity;

    /**
     * Sign of the fling: 1, -1 or 0.
     */
    public float direction;

    /**
     * Result of compute().
     */
    public float distance;

    public float damping = DEFAULT_DAMPING;

    /**
     * Set after changing an input; compute() works only while it is set.
     */
    public boolean dirty = true;

    private final int timeScale;

    public CameraController(int timeScale) {
        if (timeScale <= 0) {
            throw new IllegalArgumentException("The time scale must be > 0");
        }
        this.timeScale = timeScale;
    }

    public void compute() {
        if (!dirty) {
            return;
        }
        dirty = false;
        float speed = Math.abs(initVelocity) * MILLIS_PER_SECOND / timeScale;
        float decay = -damping;
        if (decay <= 0 || speed <= END_VELOCITY) {
            distance = 0f;
            return;
        }
        distance = direction * (speed - END_VELOCITY) / decay;
    }
}
