/* Stand-in for the vendor UI kit's PostLayoutRunnable (not available here): repositions a bubble after a layout pass. */
package com.hihonor.uikit.hnbubble.widget;

/**
 * Posted by LayoutChangeListener so the bubble is moved after the anchor's layout pass.
 */
class PostLayoutRunnable implements Runnable {
    final LayoutChangeListener listener;

    /**
     * PostLayoutRunnable
     *
     * @param type     the poster's tag (LayoutChangeListener posts 2); only one kind exists here
     * @param listener the listener whose bubble is repositioned
     */
    PostLayoutRunnable(int type, LayoutChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        LayoutChangeListener.updatePosition(listener);
    }
}
