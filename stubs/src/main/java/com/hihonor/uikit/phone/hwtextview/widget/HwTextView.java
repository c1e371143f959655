/* Stand-in for the vendor UI kit's HwTextView (not available here): a plain TextView. */
package com.hihonor.uikit.phone.hwtextview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * HwTextView: a plain TextView, made in code or from a layout.
 */
public class HwTextView extends TextView {
    /**
     * HwTextView
     *
     * @param context the context
     */
    public HwTextView(Context context) {
        super(context);
    }

    /**
     * HwTextView, inflated from a layout
     *
     * @param context the context
     * @param attrs   the layout attributes
     */
    public HwTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
