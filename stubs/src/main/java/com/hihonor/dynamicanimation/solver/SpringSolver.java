/* Stand-in for the vendor dynamic-animation library's spring solver holder (not available here). */
package com.hihonor.dynamicanimation.solver;

import com.hihonor.dynamicanimation.CameraController;

/**
 * Holds the fling controller used to project release distances.
 */
public class SpringSolver {
    public final CameraController controller;

    /**
     * @param timeScale milliseconds per velocity unit of time (1000: per second)
     */
    public SpringSolver(int timeScale) {
        controller = new CameraController(timeScale);
    }
}
