/* Stand-in for the vendor UI kit's HwWidgetCompat (not available here): a device without the vendor theme. */
package com.hihonor.uikit.hwresources.utils;

import android.content.Context;

/**
 * Theme compatibility helpers.
 */
public final class HwWidgetCompat {
    private HwWidgetCompat() {
    }

    /**
     * wrapContext: the vendor kit adds its widget theme here. The app's own theme already carries
     * what the widgets read on this device, so the context is used as it is.
     *
     * @param context      the context
     * @param defStyleAttr the widget's style attribute
     * @param themeResId   the widget theme
     * @return the context
     */
    public static Context wrapContext(Context context, int defStyleAttr, int themeResId) {
        return context;
    }

    /**
     * b: maps an Integer to itself (no vendor mapping on this device).
     *
     * @param value the value
     * @return the same value
     */
    public static Object b(Integer value) {
        return value;
    }
}
