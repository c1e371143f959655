/* Stand-in for the vendor framework's WindowManagerEx (not available here): a plain device without display cut-out modes. */
package com.hihonor.android.view;

import android.view.WindowManager;

/**
 * Window extensions. Only the layout-params wrapper the app uses is here; the blur calls that
 * HnBubbleWindow looks up by reflection are deliberately absent, so that lookup fails as on a
 * device without window blur.
 */
public final class WindowManagerEx {
    private WindowManagerEx() {
    }

    /**
     * Wraps a window's layout params to set vendor-only options.
     */
    public static class LayoutParamsEx {
        private final WindowManager.LayoutParams params;

        /**
         * LayoutParamsEx
         *
         * @param params the window's layout params
         */
        public LayoutParamsEx(WindowManager.LayoutParams params) {
            this.params = params;
        }

        /**
         * setDisplayDecoMode: this device has no notch decoration modes, so the params are left
         * unchanged.
         *
         * @param mode the decoration mode
         */
        public void setDisplayDecoMode(int mode) {
            // No vendor decoration mode exists on a plain device.
        }
    }
}
