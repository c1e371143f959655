/* Stand-in for the vendor UI kit's HwSwitch (not available here): a plain Switch. */
package com.hihonor.uikit.phone.hwswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * HwSwitch: a plain Switch, made in code or from a layout.
 */
public class HwSwitch extends Switch {
    /**
     * HwSwitch
     *
     * @param context the context
     */
    public HwSwitch(Context context) {
        super(context);
    }

    /**
     * HwSwitch, inflated from a layout
     *
     * @param context the context
     * @param attrs   the layout attributes
     */
    public HwSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
