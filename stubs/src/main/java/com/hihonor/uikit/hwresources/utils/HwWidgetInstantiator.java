/* Stand-in for the vendor UI kit's HwWidgetInstantiator (not available here): a phone, whose widget variants live in com.hihonor.uikit.phone. */
package com.hihonor.uikit.hwresources.utils;

import android.content.Context;
import android.util.Log;

/**
 * Picks and builds the device variant of a UI-kit widget. This device is a phone (type 1): the
 * variant of com.hihonor.uikit.X is com.hihonor.uikit.phone.X when that class exists.
 */
public final class HwWidgetInstantiator {
    private static final String TAG = "HwWidgetInstantiator";

    private static final int TYPE_PHONE = 1;

    private static final String UIKIT_PACKAGE = "com.hihonor.uikit.";

    private static final String PHONE_PACKAGE = "com.hihonor.uikit.phone.";

    private HwWidgetInstantiator() {
    }

    /**
     * getCurrentType: no per-widget device configuration here, so the default type applies.
     *
     * @param context     the context
     * @param widgetId    the widget's id
     * @param defaultType the type to use when nothing else is configured
     * @return the type
     */
    public static int getCurrentType(Context context, int widgetId, int defaultType) {
        return defaultType;
    }

    /**
     * getDeviceClassName: the class that implements the widget for the given type.
     *
     * @param context   the context
     * @param baseClass the widget's base class
     * @param type      the device type
     * @return the phone variant's name for type 1 when it exists, otherwise the base class's name
     */
    public static String getDeviceClassName(Context context, Class<?> baseClass, int type) {
        String baseName = baseClass.getName();
        if (type != TYPE_PHONE || !baseName.startsWith(UIKIT_PACKAGE) || baseName.startsWith(PHONE_PACKAGE)) {
            return baseName;
        }
        String phoneName = PHONE_PACKAGE + baseName.substring(UIKIT_PACKAGE.length());
        try {
            Class.forName(phoneName, false, baseClass.getClassLoader());
            return phoneName;
        } catch (ClassNotFoundException e) {
            return baseName;
        }
    }

    /**
     * instantiate: builds the named class with its (Context) constructor.
     *
     * @param context   the context
     * @param className the class to build
     * @param baseClass the class the result must extend
     * @return the instance, or null when the class is missing, is not a baseClass or cannot be built
     */
    public static Object instantiate(Context context, String className, Class<?> baseClass) {
        try {
            Class<?> clazz = Class.forName(className, true, baseClass.getClassLoader());
            if (!baseClass.isAssignableFrom(clazz)) {
                Log.w(TAG, className + " is not a " + baseClass.getName());
                return null;
            }
            return clazz.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "instantiate " + className + ": " + e);
            return null;
        }
    }
}
