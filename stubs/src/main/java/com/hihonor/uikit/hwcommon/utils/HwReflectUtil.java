/* Stand-in for the vendor UI kit's HwReflectUtil (not available here): plain Java reflection that returns null on any failure. */
package com.hihonor.uikit.hwcommon.utils;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection helpers for vendor classes that may be missing. Each returns null when the class or
 * member is not there, or the call fails.
 */
public final class HwReflectUtil {
    private static final String TAG = "HwReflectUtil";

    private HwReflectUtil() {
    }

    /**
     * getObject: reads a field.
     *
     * @param instance  the object, or null for a static field
     * @param fieldName the field name
     * @param className the declaring class
     * @return the value, or null
     */
    public static Object getObject(Object instance, String fieldName, String className) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(instance);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "getObject " + className + "." + fieldName + ": " + e);
            return null;
        }
    }

    /**
     * callMethod: calls a method.
     *
     * @param instance   the object, or null for a static method
     * @param methodName the method name
     * @param paramTypes the parameter types, or null for none
     * @param args       the arguments, or null for none
     * @param className  the declaring class
     * @return the result, or null
     */
    public static Object callMethod(Object instance, String methodName, Class[] paramTypes, Object[] args,
            String className) {
        try {
            Method method = Class.forName(className).getDeclaredMethod(methodName,
                    paramTypes == null ? new Class[0] : paramTypes);
            method.setAccessible(true);
            return method.invoke(instance, args == null ? new Object[0] : args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "callMethod " + className + "." + methodName + ": " + e);
            return null;
        }
    }

    /**
     * getConstructedInstance: calls a constructor.
     *
     * @param className  the class
     * @param paramTypes the parameter types
     * @param args       the arguments
     * @return the new instance, or null
     */
    public static Object getConstructedInstance(String className, Class[] paramTypes, Object[] args) {
        try {
            Constructor<?> constructor = Class.forName(className).getDeclaredConstructor(paramTypes);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "getConstructedInstance " + className + ": " + e);
            return null;
        }
    }
}
