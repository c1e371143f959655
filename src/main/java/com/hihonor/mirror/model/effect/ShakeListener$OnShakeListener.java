/*
 * Declares two callbacks, onFastShake and onSlowShake, each given an integer count.
 */
package com.hihonor.mirror.model.effect;

public interface ShakeListener$OnShakeListener {
    void onFastShake(int count);

    void onSlowShake(int count);
}
