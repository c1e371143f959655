/* Stand-in for the vendor framework's HwFoldScreenManagerEx (not available here): a plain device that does not fold. */
package com.hihonor.android.fsm;

/**
 * Fold-screen queries and display-mode listeners. This device does not fold, so its display mode
 * never changes and no listener is ever called.
 */
public final class HwFoldScreenManagerEx {
    /**
     * Called when the fold display mode changes.
     */
    public interface FoldDisplayModeListener {
        /**
         * onScreenDisplayModeChange
         *
         * @param displayMode the new display mode
         */
        void onScreenDisplayModeChange(int displayMode);
    }

    private HwFoldScreenManagerEx() {
    }

    /**
     * isFoldable
     *
     * @return false: this device does not fold
     */
    public static boolean isFoldable() {
        return false;
    }

    /**
     * getDisplayMode
     *
     * @return 0, the mode of a device without a fold
     */
    public static int getDisplayMode() {
        return 0;
    }

    /**
     * registerFoldDisplayMode: nothing to register, the mode never changes here.
     *
     * @param listener the listener
     */
    public static void registerFoldDisplayMode(FoldDisplayModeListener listener) {
        // No fold, so no mode change is ever reported.
    }

    /**
     * unregisterFoldDisplayMode: nothing was registered.
     *
     * @param listener the listener
     */
    public static void unregisterFoldDisplayMode(FoldDisplayModeListener listener) {
        // Nothing is kept by registerFoldDisplayMode.
    }
}
