/*
 * Declares a single method, getRandom, returning a double.
 */
package com.hihonor.mirror.model.effect;

public interface CrackRandom {
    double getRandom();
}
