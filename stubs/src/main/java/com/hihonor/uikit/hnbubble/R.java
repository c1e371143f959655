/* Stand-in for the vendor UI kit's hnbubble R class (not available here): only the attribute HnBubbleView reads. */
package com.hihonor.uikit.hnbubble;

/**
 * Resource ids of the bubble kit.
 */
public final class R {
    private R() {
    }

    /**
     * Attribute ids.
     */
    public static final class attr {
        /**
         * 0: no default-style attribute, so a bubble takes no theme style.
         */
        public static final int hnBubbleStyle = 0;

        private attr() {
        }
    }
}
