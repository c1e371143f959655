/*
 * Declares a callback receiving a time with the position, velocity and acceleration at it.
 */
package com.hihonor.dynamicanimation.interpolator;

public interface PhysicalInterpolatorBase$InterpolatorDataUpdateListener {
    void onDataUpdate(float time, float position, float velocity, float acceleration);
}
