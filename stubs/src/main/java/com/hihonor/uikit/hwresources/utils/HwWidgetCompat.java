/* Stand-in for the vendor UI kit's HwWidgetCompat (not available here): a device without the vendor theme. */
package com.hihonor.uikit.hwresources.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

/**
 * Theme compatibility helpers.
 */
public final class HwWidgetCompat {
    private HwWidgetCompat() {
    }

    /**
     * wrapContext: adds the widget's theme on top of the context's own when that theme does not
     * give the widget's style attribute (this device has no vendor theme that would).
     *
     * @param context      the context
     * @param defStyleAttr the widget's style attribute
     * @param themeResId   the widget theme
     * @return the context, or the context themed with themeResId
     */
    public static Context wrapContext(Context context, int defStyleAttr, int themeResId) {
        if (context.getTheme().resolveAttribute(defStyleAttr, new TypedValue(), true)) {
            return context;
        }
        return new ContextThemeWrapper(context, themeResId);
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
