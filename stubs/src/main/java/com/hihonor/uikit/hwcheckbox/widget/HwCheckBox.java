/* Stand-in for the vendor UI kit's base HwCheckBox (not available here): a plain CheckBox. */
package com.hihonor.uikit.hwcheckbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * Base of the kit's check boxes: a platform CheckBox with the kit's widget name.
 */
public class HwCheckBox extends CheckBox {
    public HwCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * getHonorWidgetName
     *
     * @return the class name of this widget
     */
    public String getHonorWidgetName() {
        return HwCheckBox.class.getName();
    }
}
