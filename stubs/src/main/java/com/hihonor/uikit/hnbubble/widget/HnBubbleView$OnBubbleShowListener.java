/* Stand-in for the vendor UI kit's bubble show listener (not available here). */
package com.hihonor.uikit.hnbubble.widget;

/**
 * Told when an HnBubbleView has been added to the window.
 */
public interface HnBubbleView$OnBubbleShowListener {
    /**
     * onShown
     */
    void onShown();
}
