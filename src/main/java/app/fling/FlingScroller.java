/*
 * Bundles the flags and the curve that the frame callback reads on each step. The scroller never
 * posts work itself; it only answers whether scrolling can go on.
 */
package app.fling;

import android.view.View;
import android.widget.ListView;

/**
 * State of an auto-scroll of a list, stepped once per frame by DispatchRunnable type 3.
 */
public final class FlingScroller {

    // True while the frame callback keeps running.
    public boolean running;

    // True when the curve must restart at the next frame.
    public boolean restartPending;

    // True when the view's own touch handling must be cancelled at the next frame.
    public boolean cancelTouch;

    public final FlingCurve curve = new FlingCurve();

    public final View view;

    public final ListView listView;

    public FlingScroller(ListView listView) {
        // The same list is stored under two types, so both fields always refer to one object.
        this.view = listView;
        this.listView = listView;
    }

    /**
     * True while the list can still scroll in the curve's direction.
     */
    public boolean canContinue() {
        // The sign of scale is the direction: negative asks canScrollList(-1), toward the top, and
        // positive asks toward the bottom. Zero returns false without asking the list.
        int direction = (int) Math.signum(curve.scale);
        return direction != 0 && listView.canScrollList(direction);
    }
}
