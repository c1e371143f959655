/*
 * A time-based speed profile with no clock of its own. Callers pass the current animation time to
 * interpolate, and they start or stop the ramp by writing initialTime, endTime and velocityRatio.
 */
package app.fling;

/**
 * The speed curve of an auto-scroll: it ramps up from initialTime, and after endTime ramps down
 * over duration. Times are AnimationUtils.currentAnimationTimeMillis() values.
 */
public final class FlingCurve {

    public long initialTime;

    // -1 (or any non-positive value) while the scroll has not been asked to stop.
    public long endTime = -1L;

    // Time of the last scroll step; 0 until the curve is started.
    public long lastTime;

    // Ramp length in milliseconds, used for both the ramp up and the ramp down.
    public int duration = 500;

    // The curve value when the ramp down began.
    public float velocityRatio;

    // Scroll speed in pixels per millisecond at the curve's peak; its sign is the direction.
    public float scale;

    /**
     * The curve position at time: 0 before the start, rising to 0.5 over the ramp up, then from
     * 1 - velocityRatio to 1 over the ramp down once endTime has passed.
     */
    public float interpolate(long time) {
        if (time < initialTime) {
            return 0.0f;
        }
        // Before the stop the value climbs linearly and holds at 0.5 once duration has passed. For
        // example, 250 ms after initialTime with duration 500 gives 0.5 * 0.5 = 0.25.
        if (endTime < 0 || time < endTime) {
            return 0.5f * clamp((time - initialTime) / (float) duration);
        }
        // For example, with velocityRatio 0.5, 100 ms past endTime and duration 500, the result is
        // 0.5 + 0.5 * 0.2 = 0.6.
        return (1.0f - velocityRatio) + velocityRatio * clamp((time - endTime) / (float) duration);
    }

    /**
     * Keeps the ramp fraction within [0,1], so neither ramp overshoots before it starts or after
     * it ends.
     */
    private static float clamp(float value) {
        return Math.max(0.0f, Math.min(value, 1.0f));
    }
}
