/* Stand-in for the vendor UI kit's bubble dismiss listener (not available here). */
package com.hihonor.uikit.hnbubble.widget;

/**
 * Told when an HnBubbleView has been removed from the window.
 */
public interface HnBubbleView$OnBubbleDismissListener {
    /**
     * onDismissed
     */
    void onDismissed();
}
