/* Stand-in for the vendor UI kit's HwGenericEventDetector (not available here): holds its context only. */
package com.hihonor.uikit.phone.hwunifiedinteract.widget;

import android.content.Context;

/**
 * Detector for generic motion events (mouse wheel, stylus). Only its construction is used here.
 */
public class HwGenericEventDetector {
    private final Context context;

    /**
     * HwGenericEventDetector
     *
     * @param context the context
     */
    public HwGenericEventDetector(Context context) {
        this.context = context;
    }
}
