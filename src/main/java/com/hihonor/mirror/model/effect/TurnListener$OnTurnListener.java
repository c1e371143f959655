/*
 * Declares two no-argument callbacks, onTurnDown and onTurnUp.
 */
package com.hihonor.mirror.model.effect;

public interface TurnListener$OnTurnListener {
    void onTurnDown();

    void onTurnUp();
}
