/*
 * Posted by dismiss to run once the dismiss animation has had time to play. It removes the bubble
 * from the decor view and notifies the dismiss listener.
 */
package com.hihonor.uikit.hnbubble.widget;

class DismissActionRunnable implements Runnable {
    final HnBubbleView bubble;

    public DismissActionRunnable(HnBubbleView bubble) {
        this.bubble = bubble;
    }

    @Override
    public void run() {
        HnBubbleView.removeBubble(bubble);
        bubble.removeCallbacks(this);
    }
}
