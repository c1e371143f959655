/*
 * Declares a generic pool: acquire returns an instance, and release hands one back and reports a
 * boolean.
 */
package com.hihonor.dynamicanimation.util;

public interface Pools$Pool<T> {
    T acquire();

    boolean release(T instance);
}
