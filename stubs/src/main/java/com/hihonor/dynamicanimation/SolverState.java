/* Stand-in for the vendor dynamic-animation library's solver state (not available here). */
package com.hihonor.dynamicanimation;

/**
 * Position and velocity (per second) of a solved spring at its last update.
 */
public class SolverState {
    public float position;

    public float velocity;

    public SolverState(float position, float velocity) {
        this.position = position;
        this.velocity = velocity;
    }
}
