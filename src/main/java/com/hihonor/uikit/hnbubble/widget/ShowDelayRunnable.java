/*
 * Posted by showDelay; when due it calls the bubble's show, so the usual showing and context
 * checks still apply.
 */
package com.hihonor.uikit.hnbubble.widget;

class ShowDelayRunnable implements Runnable {
    final HnBubbleView bubble;

    public ShowDelayRunnable(HnBubbleView bubble) {
        this.bubble = bubble;
    }

    @Override
    public void run() {
        bubble.show();
        bubble.removeCallbacks(this);
    }
}
