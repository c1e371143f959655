/*
 * Declares methods to add a PaintBase shape and to delete a shape.
 */
package com.hihonor.mirror.view;

import app.paint.PaintBase;

public interface ShapeExecutor {
    void addShape(PaintBase paintBase);

    void deleteShape();
}
