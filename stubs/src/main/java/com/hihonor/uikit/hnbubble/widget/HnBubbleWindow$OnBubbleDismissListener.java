/* Stand-in for the vendor UI kit's bubble-window dismiss listener (not available here). */
package com.hihonor.uikit.hnbubble.widget;

/**
 * Told when HnBubbleWindow.dismiss is called (the window itself stays until dismissWindow).
 */
public interface HnBubbleWindow$OnBubbleDismissListener {
    /**
     * onDismiss
     */
    void onDismiss();
}
