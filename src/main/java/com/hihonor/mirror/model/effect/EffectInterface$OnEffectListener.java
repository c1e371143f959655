/*
 * Declares a callback receiving an EffectInterface and a boolean for whether it is enabled.
 */
package com.hihonor.mirror.model.effect;

public interface EffectInterface$OnEffectListener {
    void onEffect(EffectInterface effect, boolean enabled);
}
