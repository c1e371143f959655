package app.mirror.ui;

import java.util.Stack;

/**
 * Undo/redo records of drawn shapes
 */
public final class ShapeHistory {
    /**
     * Drawn history
     */
    public static final Stack undoStack = new Stack();

    /**
     * History drawn to be restored
     */
    public static final Stack redoStack = new Stack();
}
