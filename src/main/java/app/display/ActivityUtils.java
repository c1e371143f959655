/*
 * Groups three kinds of helper: fixed feature flags, display queries that go to the system
 * Resources or WindowManager on every call, and reflective access to the hidden SystemProperties
 * class. The SystemProperties methods are looked up once in the static initializer and then called
 * through invokeStatic, which turns every failure into null. A few static fields hold state that
 * other classes set and read, with -1 meaning not yet known. No display value is cached, so
 * results follow configuration changes.
 */
package app.display;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.util.Size;
import android.view.WindowManager;

import com.hihonor.android.fsm.HwFoldScreenManagerEx;

import mirror.ui.PermissionActivity;

import java.lang.reflect.Method;

/**
 * Device and display queries shared by the mirror's classes. On a device without the vendor's
 * fold, flip, notch or stent features the feature checks answer false.
 */
public final class ActivityUtils {
    /**
     * Each stays null if the static lookup failed; invokeStatic then returns null and
     * getSystemProperty falls back to its default.
     */
    public static Method systemPropertiesGet;
    public static Method systemPropertiesGetInt;
    public static Method systemPropertiesGetBoolean;
    /**
     * Vendor notch query; null where the vendor class is missing.
     */
    public static Method hasNotchInScreen;
    /**
     * Vendor full-screen query; null where the vendor class is missing.
     */
    public static Method reflectMethod;
    /**
     * Starts at 0 and is never written in this class.
     */
    public static int displayMode;
    /**
     * -1 until updateOrientation is first called.
     */
    public static int orientation = -1;
    /**
     * -1 until setStentState is first called.
     */
    public static int stentState = -1;

    static {
        // Runs once, when the class is first used. On failure only a log line is written and the
        // Method fields stay null, so no caller ever sees the exception.
        try {
            // SystemProperties is a hidden platform class, so it is reached by name rather than
            // linked at compile time.
            Class<?> properties = Class.forName("android.os.SystemProperties");
            systemPropertiesGet = properties.getMethod("get", String.class, String.class);
            systemPropertiesGetInt = properties.getMethod("getInt", String.class, int.class);
            systemPropertiesGetBoolean = properties.getMethod("getBoolean", String.class, boolean.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            Log.e("Util", "SystemProperties not found: " + e.getMessage());
        }
    }

    private ActivityUtils() {
    }

    /**
     * These feature checks are constants, so any caller that branches on them always takes the
     * plain-device path.
     */
    public static boolean isFlipDevice() {
        return false;
    }

    public static boolean isFlipMainDisplay() {
        return false;
    }

    public static boolean isFoldProduct() {
        return false;
    }

    public static boolean isFoldScreen() {
        return false;
    }

    public static boolean hasHingeSensor() {
        return false;
    }

    public static boolean isBackCameraMode() {
        return false;
    }

    public static boolean isFullScreenDisplay() {
        return false;
    }

    public static boolean useStrictRatioTolerance() {
        return false;
    }

    public static boolean isStentCheckEnabled() {
        return false;
    }

    /**
     * When true the fog effect is not offered.
     */
    public static boolean isRecordingDisabled() {
        return false;
    }

    /**
     * Constant true, so any guard on it always passes.
     */
    public static boolean isSupported() {
        return true;
    }

    public static boolean shouldCheckRingerMode() {
        return true;
    }

    public static boolean shouldFollowRingerMode() {
        return true;
    }

    public static boolean isAnimatorEnabled() {
        // Read on every call, so it turns false as soon as the user turns animations off (animator
        // duration scale 0).
        return ValueAnimator.areAnimatorsEnabled();
    }

    public static boolean isLargeScreen() {
        // Smallest width is the shorter side, so rotation never changes the answer. For example, a
        // 411 dp phone gives false and an 800 dp tablet gives true.
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isLandscape() {
        // Uses the system Resources, so it reports the device-wide configuration, not any override
        // on an activity.
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the framework has no such dimen, and the method then
        // returns 0 instead of throwing.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getNotchHeight() {
        return 0;
    }

    public static int getNavigationMode() {
        return 0;
    }

    /**
     * The real display size as (short side, long side).
     */
    public static Size getDisplaySize(Activity activity) {
        // Maximum window metrics give the largest area the window could take, not its current
        // size. For example, a 2400x1080 landscape display becomes (1080, 2400).
        Rect bounds = activity.getWindowManager().getMaximumWindowMetrics().getBounds();
        return new Size(Math.min(bounds.width(), bounds.height()), Math.max(bounds.width(), bounds.height()));
    }

    public static void getRealSize(Context context, Point size) {
        // Unlike getDisplaySize, the current orientation is kept: width and height are written
        // into the caller's Point exactly as the bounds report them.
        Rect bounds = context.getSystemService(WindowManager.class).getMaximumWindowMetrics().getBounds();
        size.set(bounds.width(), bounds.height());
    }

    /**
     * Long side over short side, or 0 when there is no size.
     */
    public static double getAspectRatio(Size size) {
        // A null size or a zero side returns 0 before any division, so callers never see NaN or
        // Infinity.
        if (size == null || size.getWidth() == 0 || size.getHeight() == 0) {
            return 0;
        }
        // The result does not depend on orientation: 1920x1080 and 1080x1920 both give 1.777…
        return (double) Math.max(size.getWidth(), size.getHeight()) / Math.min(size.getWidth(), size.getHeight());
    }

    /**
     * Whether the display's long/short ratio is within 0.07 of the given ratio.
     */
    public static boolean matchesScreenRatio(Context context, double ratio) {
        Point size = new Point();
        getRealSize(context, size);
        // Math.max(1, …) keeps a zero short side from dividing by zero. For example, 2400x1080
        // gives 2.222, which matches 20:9 (2.222) but not 16:9, where the difference is 0.444.
        double screenRatio = (double) Math.max(size.x, size.y) / Math.max(1, Math.min(size.x, size.y));
        return Math.abs(screenRatio - ratio) < 0.07;
    }

    public static int[] getResourceIds(int arrayId, Context context) {
        TypedArray array = context.getResources().obtainTypedArray(arrayId);
        // One entry per array element; an element that is not a resource reference stays 0.
        int[] ids = new int[array.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = array.getResourceId(i, 0);
        }
        // The TypedArray goes back to the pool here, so it must not be read after this line; ids
        // is a separate int array.
        array.recycle();
        return ids;
    }

    /**
     * Reads a system property as a String, Integer or Boolean; returns the default on failure.
     */
    public static Object getSystemProperty(Object defaultValue, String key, Class<?> type) {
        Object value = null;
        // The type picks the reflective getter, and any other type leaves value null so that the
        // default comes back. defaultValue must fit the getter's parameter, for example an Integer
        // for getInt; otherwise the call throws IllegalArgumentException, which invokeStatic turns
        // into null.
        if (type == Integer.class) {
            value = invokeStatic(systemPropertiesGetInt, new Object[]{key, defaultValue});
        } else if (type == Boolean.class) {
            value = invokeStatic(systemPropertiesGetBoolean, new Object[]{key, defaultValue});
        } else if (type == String.class) {
            value = invokeStatic(systemPropertiesGet, new Object[]{key, defaultValue});
        }
        return value != null ? value : defaultValue;
    }

    /**
     * Calls a static method; null when there is no method or the call fails.
     */
    public static Object invokeStatic(Method method, Object[] args) {
        if (method == null) {
            return null;
        }
        try {
            // A null receiver is how reflection calls a static method.
            return method.invoke(null, args);
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            Log.e("Util", "invoke failed: " + e.getMessage());
            return null;
        }
    }

    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    public static void registerFoldDisplayMode(HwFoldScreenManagerEx.FoldDisplayModeListener listener) {
        // Both failures are logged and swallowed, so registration is best effort: where the vendor
        // method is absent, no listener gets registered and no error reaches the caller.
        try {
            HwFoldScreenManagerEx.registerFoldDisplayMode(listener);
        } catch (IllegalArgumentException e) {
            Log.e("Util", "Register fold display state change listener error with IllegalArgumentException");
        } catch (NoSuchMethodError e) {
            Log.e("Util", "Error. Not found such method. ");
        }
    }

    public static void updateOrientation(int value) {
        orientation = value;
    }

    public static void setStentState(int state) {
        stentState = state;
    }

    public static void finishActivity(PermissionActivity activity) {
        activity.finish();
    }

    public static void onDialogClick(PermissionActivity activity) {
        // Closes the activity exactly as finishActivity does; which button was pressed makes no
        // difference.
        activity.finish();
    }
}
