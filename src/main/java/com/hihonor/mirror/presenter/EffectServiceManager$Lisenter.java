/*
 * Declares a single callback receiving a boolean for whether it is enabled.
 */
package com.hihonor.mirror.presenter;

public interface EffectServiceManager$Lisenter {
    void onEffect(boolean enabled);
}
