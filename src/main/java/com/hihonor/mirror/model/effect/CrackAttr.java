/*
 * Declares a single method, getId, returning an integer.
 */
package com.hihonor.mirror.model.effect;

public interface CrackAttr {
    int getId();
}
