/* Stand-in for the vendor dynamic-animation library's spring solver (not available here). */
package com.hihonor.dynamicanimation;

/**
 * A damped spring of unit mass, x'' = -stiffness * (x - end) - damping * x', solved exactly from
 * the start of its current motion. Times are frame times in milliseconds; velocities are per
 * second.
 */
public class Spring {
    /**
     * The velocity threshold is what moves less than the value threshold in one 60 Hz frame.
     */
    private static final float FRAMES_PER_SECOND = 60f;

    /**
     * Damping ratios this close to 1 use the critically damped solution.
     */
    private static final double CRITICAL_TOLERANCE = 1e-4;

    private static final float MILLIS_PER_SECOND = 1000f;

    /**
     * Seconds from the start of the current motion to the last update.
     */
    public float elapsedTime;

    /**
     * Position and velocity after the last update.
     */
    public final SolverState state = new SolverState(0f, 0f);

    float endPosition;

    /**
     * Frame time at which state is valid; -1 means at the next update.
     */
    long lastFrameTime = -1L;

    private float stiffness;

    private float damping;

    private float startPosition;

    private float startVelocity;

    private long startTime = -1L;

    private float valueThreshold = SpringConstants.DEFAULT_VALUE_THRESHOLD;

    private float velocityThreshold = SpringConstants.DEFAULT_VALUE_THRESHOLD * FRAMES_PER_SECOND;

    public Spring(float stiffness, float damping) {
        setStiffness(stiffness);
        setDamping(damping);
    }

    /**
     * The spring is at rest once it is within threshold of its end position and its velocity is
     * within threshold * 60 per second.
     */
    public void updateValueThreshold(float threshold) {
        valueThreshold = threshold;
        velocityThreshold = threshold * FRAMES_PER_SECOND;
    }

    /**
     * Changes the stiffness; a motion in progress goes on from its current position and velocity.
     */
    public Spring setStiffness(float stiffness) {
        if (!(stiffness > 0)) {
            throw new IllegalArgumentException("Spring stiffness must be positive: " + stiffness);
        }
        restartFromState();
        this.stiffness = stiffness;
        return this;
    }

    /**
     * Changes the damping; a motion in progress goes on from its current position and velocity.
     */
    public Spring setDamping(float damping) {
        if (!(damping >= 0)) {
            throw new IllegalArgumentException("Spring damping must not be negative: " + damping);
        }
        restartFromState();
        this.damping = damping;
        return this;
    }

    /**
     * Puts the spring at rest at position, with that position as its end.
     */
    public Spring snap(float position) {
        state.position = position;
        state.velocity = 0f;
        endPosition = position;
        startPosition = position;
        startVelocity = 0f;
        startTime = -1L;
        lastFrameTime = -1L;
        elapsedTime = 0f;
        return this;
    }

    /**
     * Starts a motion from the current position with the given velocity toward end.
     *
     * @param end the end position
     * @param velocity the starting velocity, per second
     * @param startTime the frame time the motion starts at, or -1 for the next update
     * @return this spring
     */
    public Spring setEndPosition(float end, float velocity, long startTime) {
        endPosition = end;
        startPosition = state.position;
        startVelocity = velocity;
        state.velocity = velocity;
        this.startTime = startTime;
        lastFrameTime = startTime;
        elapsedTime = 0f;
        return this;
    }

    /**
     * Moves state to where the motion is at frameTime.
     */
    void update(long frameTime) {
        if (startTime < 0) {
            startTime = frameTime;
        }
        lastFrameTime = frameTime;
        elapsedTime = Math.max(0L, frameTime - startTime) / MILLIS_PER_SECOND;
        solve(elapsedTime);
    }

    boolean isAtRest() {
        return Math.abs(state.position - endPosition) < valueThreshold
                && Math.abs(state.velocity) < velocityThreshold;
    }

    private void restartFromState() {
        startPosition = state.position;
        startVelocity = state.velocity;
        startTime = lastFrameTime;
        elapsedTime = 0f;
    }

    private void solve(double time) {
        double x0 = startPosition - endPosition;
        double v0 = startVelocity;
        double omega = Math.sqrt(stiffness);
        double zeta = damping / (2 * omega);
        double x;
        double v;
        if (Math.abs(zeta - 1) < CRITICAL_TOLERANCE) {
            // x = (x0 + c t) e^(-w t)
            double c = v0 + omega * x0;
            double decay = Math.exp(-omega * time);
            x = (x0 + c * time) * decay;
            v = (c - omega * (x0 + c * time)) * decay;
        } else if (zeta < 1) {
            // x = e^(-a t) (x0 cos(wd t) + b sin(wd t))
            double a = zeta * omega;
            double wd = omega * Math.sqrt(1 - zeta * zeta);
            double b = (v0 + a * x0) / wd;
            double decay = Math.exp(-a * time);
            double cos = Math.cos(wd * time);
            double sin = Math.sin(wd * time);
            x = decay * (x0 * cos + b * sin);
            v = decay * ((b * wd - a * x0) * cos - (a * b + x0 * wd) * sin);
        } else {
            // x = p e^(r1 t) + q e^(r2 t)
            double root = omega * Math.sqrt(zeta * zeta - 1);
            double r1 = -zeta * omega + root;
            double r2 = -zeta * omega - root;
            double p = (v0 - r2 * x0) / (r1 - r2);
            double q = x0 - p;
            double e1 = Math.exp(r1 * time);
            double e2 = Math.exp(r2 * time);
            x = p * e1 + q * e2;
            v = p * r1 * e1 + q * r2 * e2;
        }
        state.position = (float) (endPosition + x);
        state.velocity = (float) v;
    }
}
