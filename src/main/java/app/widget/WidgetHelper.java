/*
 * Static one-line wrappers that forward to PopupWindow, StateListDrawable and ButtonBarLayout
 * framework calls, so callers can reach them through one class.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ButtonBarLayout;

public abstract class WidgetHelper {
    /**
     * Returns the drawable stored at state index 0, the first entry in the list.
     */
    public static Drawable firstStateDrawable(StateListDrawable stateListDrawable) {
        return stateListDrawable.getStateDrawable(0);
    }

    public static void clipToScreen(PopupWindow popupWindow) {
        popupWindow.setIsClippedToScreen(true);
    }

    public static void disableTouchModal(PopupWindow popupWindow) {
        popupWindow.setTouchModal(false);
    }

    /**
     * Passes 0 as both the default style attribute and the default style resource.
     */
    public static void saveStyleableAttributes(ButtonBarLayout buttonBarLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray) {
        buttonBarLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, 0, 0);
    }
}
