/*
 * Declares four gesture callbacks, each given x and y; all but long press return a boolean.
 */
package com.hihonor.mirror.model;

public interface PreviewGesture$Callback {
    boolean onDoubleTap(float x, float y);

    void onLongPress(float x, float y);

    boolean onScroll(float x, float y);

    boolean onSingleTapUp(float x, float y);
}
