/*
 * Declares two callbacks taking a zoom integer; the changing one returns a boolean.
 */
package com.hihonor.mirror.model;

public interface ZoomBarModel$OnZoomBarChangedListener {
    boolean onZoomChanged(int zoom);

    void onZoomStopped(int zoom);
}
