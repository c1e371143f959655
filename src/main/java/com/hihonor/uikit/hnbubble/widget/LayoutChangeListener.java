/*
 * Keeps a shown bubble aligned with its anchor. Each anchor layout change posts a
 * PostLayoutRunnable built with this listener, and updatePosition is the static entry into the
 * position update. That update recomputes the bubble offsets and reapplies them as margins, or
 * dismisses the bubble when it can no longer be shown.
 */
package com.hihonor.uikit.hnbubble.widget;

import android.view.View;

class LayoutChangeListener implements View.OnLayoutChangeListener {
    final HnBubbleView bubble;

    public LayoutChangeListener(HnBubbleView bubble) {
        this.bubble = bubble;
    }

    public static void updatePosition(LayoutChangeListener layoutChangeListener) {
        layoutChangeListener.updatePositionInternal();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Posting defers the work until after the current layout pass instead of changing layout
        // params inside it.
        bubble.post(new PostLayoutRunnable(2, this));
    }

    private void updatePositionInternal() {
        if (!bubble.isCanShowBubble()) {
            bubble.dismiss();
            return;
        }
        // The offsets are recomputed first because the margins below read mBubbleOffsetX and
        // mBubbleOffsetY.
        bubble.updateBubbleLayout(false);
        HnBubbleView.getBubbleLayoutParams(bubble).setMarginStart(bubble.mBubbleOffsetX);
        HnBubbleView.getBubbleLayoutParams(bubble).topMargin = bubble.mBubbleOffsetY;
        HnBubbleView.getBubbleView(bubble).setLayoutParams(HnBubbleView.getBubbleLayoutParams(bubble));
    }
}
