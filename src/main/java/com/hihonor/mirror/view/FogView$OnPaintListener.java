/*
 * Declares a single no-argument callback, onPaint.
 */
package com.hihonor.mirror.view;

public interface FogView$OnPaintListener {
    void onPaint();
}
