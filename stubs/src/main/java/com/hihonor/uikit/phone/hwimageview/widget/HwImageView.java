/* Stand-in for the vendor UI kit's HwImageView (not available here): a plain ImageView. */
package com.hihonor.uikit.phone.hwimageview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * HwImageView: a plain ImageView, made in code or from a layout.
 */
public class HwImageView extends ImageView {
    /**
     * HwImageView
     *
     * @param context the context
     */
    public HwImageView(Context context) {
        super(context);
    }

    /**
     * HwImageView, inflated from a layout
     *
     * @param context the context
     * @param attrs   the layout attributes
     */
    public HwImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
