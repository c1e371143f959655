/* Stand-in for the vendor visual-effect library's VisualEffect interface (not available here). */
package com.honor.vieweffect.hnvisualeffect;

import android.graphics.Canvas;

/**
 * A visual effect drawn onto a canvas, with a corner radius and a size.
 */
public interface VisualEffect {
    /**
     * draw
     *
     * @param canvas the canvas
     */
    void draw(Canvas canvas);

    /**
     * setRadius
     *
     * @param radius the corner radius
     */
    void setRadius(float radius);

    /**
     * resize
     *
     * @param width  the width
     * @param height the height
     */
    void resize(float width, float height);
}
