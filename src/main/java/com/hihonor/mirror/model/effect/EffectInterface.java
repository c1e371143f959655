/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package com.hihonor.mirror.model.effect;

public interface EffectInterface {
}
