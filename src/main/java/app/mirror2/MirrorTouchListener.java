/*
 * Gesture callbacks for the mirror: a touch-down while the controller is animating hides it and
 * clears the animating flag.
 */
package app.mirror2;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class MirrorTouchListener extends GestureDetector.SimpleOnGestureListener {

    public final MirrorEffect controller;

    public MirrorTouchListener(MirrorEffect controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        if (this.controller.animating) {
            this.controller.hide();
            this.controller.animating = false;
        }
        // Returning true claims the down event, which GestureDetector needs before it reports the
        // rest of the gesture.
        return true;
    }
}
