/* Stand-in for the vendor UI kit's HnBlurSwitch (not available here): a device without view blur. */
package com.hihonor.uikit.hnblurswitch.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/**
 * Blur settings of one view. This device has no view blur, so nothing is ever blurred; the blur
 * radius is kept so it can be read back (DynamicBlurAdapter animates from it).
 */
public class HnBlurSwitch {
    private float radiusX;

    private float radiusY;

    /**
     * HnBlurSwitch
     *
     * @param context   the context
     * @param blurView  the view to blur
     * @param blurGrade the blur grade
     */
    public HnBlurSwitch(Context context, View blurView, int blurGrade) {
    }

    /**
     * isPackageInTheme: no theme packages exist on this device.
     *
     * @param resources   the resources
     * @param packageName the package
     * @return false
     */
    public static boolean isPackageInTheme(Resources resources, String packageName) {
        return false;
    }

    /**
     * setViewBlurEnable: there is no blur to switch on this device.
     *
     * @param isBlur true to ask for blur
     */
    public void setViewBlurEnable(boolean isBlur) {
        // No view blur on this device.
    }

    /**
     * setBlurRadius
     *
     * @param radiusX the horizontal radius
     * @param radiusY the vertical radius
     */
    public void setBlurRadius(float radiusX, float radiusY) {
        this.radiusX = radiusX;
        this.radiusY = radiusY;
    }

    /**
     * getRadiusX
     *
     * @return the horizontal radius last set, 0 before any
     */
    public float getRadiusX() {
        return radiusX;
    }

    /**
     * getRadiusY
     *
     * @return the vertical radius last set, 0 before any
     */
    public float getRadiusY() {
        return radiusY;
    }

    /**
     * setBlurOutLine: the blurred area inside the view; nothing is blurred on this device.
     *
     * @param left   the left margin
     * @param top    the top margin
     * @param right  the right margin
     * @param bottom the bottom margin
     * @param corner the corner radius
     */
    public void setBlurOutLine(int left, int top, int right, int bottom, float corner) {
        // No view blur on this device.
    }

    /**
     * setBlurOutlineAlpha: nothing is blurred on this device.
     *
     * @param alpha the outline alpha, 0..1
     */
    public void setBlurOutlineAlpha(float alpha) {
        // No view blur on this device.
    }
}
