/*
 * Posted by dismissDelay; when due it calls the bubble's normal dismiss, so the showing and
 * dismissing checks still apply.
 */
package com.hihonor.uikit.hnbubble.widget;

class DismissDelayRunnable implements Runnable {
    final HnBubbleView bubble;

    public DismissDelayRunnable(HnBubbleView bubble) {
        this.bubble = bubble;
    }

    @Override
    public void run() {
        bubble.dismiss();
        bubble.removeCallbacks(this);
    }
}
