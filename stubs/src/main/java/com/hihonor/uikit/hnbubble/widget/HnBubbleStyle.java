/* Stand-in for the vendor UI kit's HnBubbleStyle (not available here): the arrow direction HnBubbleFrameLayout understands. */
package com.hihonor.uikit.hnbubble.widget;

/**
 * Bubble style options.
 */
public final class HnBubbleStyle {
    private HnBubbleStyle() {
    }

    /**
     * Which edge of the bubble carries the arrow.
     */
    public enum ArrowDirection {
        /**
         * Above the anchor when there is room, otherwise below it.
         */
        AUTO
    }
}
