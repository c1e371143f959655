/*
 * Declares one method, getZoomFromPref, returning an integer zoom value.
 */
package com.hihonor.mirror.util;

public interface ZoomFromPref {
    int getZoomFromPref();
}
