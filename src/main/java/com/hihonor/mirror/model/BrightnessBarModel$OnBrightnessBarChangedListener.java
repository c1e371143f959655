/*
 * Declares two callbacks taking a brightness integer; the changing one returns a boolean.
 */
package com.hihonor.mirror.model;

public interface BrightnessBarModel$OnBrightnessBarChangedListener {
    boolean onBrightnessChanged(int brightness);

    void onBrightnessStopped(int brightness);
}
