/*
 * A PopupWindow in which dismiss only reports to a listener and dismissWindow actually closes the
 * window. It can also request window blur through reflection on platform extension classes.
 * preInvokePopup takes the popup's decor view and window params and stops early in several cases:
 * HnBlurSwitch.isPackageInTheme is true, the blur feature query is not Boolean true, or the API
 * level is below UPSIDE_DOWN_CAKE. Otherwise it adds the blur flag and, when a grade is known, a
 * blur style. The grade comes from setBlurGrade or from a day or night style constant that is
 * looked up once.
 */
package com.hihonor.uikit.hnbubble.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.hihonor.uikit.hnblurswitch.widget.HnBlurSwitch;
import com.hihonor.uikit.hnlogger.widget.HnLogger;
import com.hihonor.uikit.hwcommon.utils.HwReflectUtil;

/**
 * HnBubbleWindow
 */
public class HnBubbleWindow extends PopupWindow {
    private static final String TAG = "HnBubbleWindow";

    private static final String WINDOW_MANAGER_CLASS = "com.hihonor.android.view.WindowManagerEx";

    private static final String LAYOUT_PARAMS_CLASS = "com.hihonor.android.view.WindowManagerEx$LayoutParamsEx";

    private static final String METHOD_GET_BLUR_FEATURE = "getBlurFeatureEnabled";

    private static final String METHOD_ADD_HW_FLAGS = "addHwFlags";

    private static final String METHOD_SET_BLUR_STYLE = "setBlurStyle";

    /**
     * Flag value handed to addHwFlags on the params wrapper before any blur style is set.
     */
    private static final int BLUR_FLAG = 0x02000000;

    private Context context;

    private HnBubbleWindow$OnBubbleDismissListener dismissListener;

    /**
     * -1 means no grade is known; otherwise it holds 0 to 9 from setBlurGrade or a style constant
     * read by initBlurGrade.
     */
    private int blurGrade = -1;

    /**
     * the constructor of HnBubbleWindow
     *
     * @param contentView    contentView
     * @param width          width of the window
     * @param height         height of the window
     * @param focusable      true is focusable，otherwise false
     */
    public HnBubbleWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        // The context comes from the content view, so its resources and package name drive the
        // theme and night-mode checks.
        context = contentView.getContext();
    }

    /**
     * Fills blurGrade lazily, and a value already set, including one from setBlurGrade, is never
     * overwritten. If the reflected constant is not an Integer, blurGrade stays -1 and no blur
     * style is applied.
     */
    private void initBlurGrade() {
        if (context == null) {
            HnLogger.error(TAG, "getBlurGrade: Can't get current context");
            return;
        }
        if (blurGrade != -1) {
            return;
        }
        Configuration configuration = context.getResources().getConfiguration();
        // Only the night bits survive the mask. UI_MODE_NIGHT_YES selects the dark style; both NO
        // and UNDEFINED fall to the light one.
        int nightModeKey = (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK);

        Object fieldParams;
        if (nightModeKey == Configuration.UI_MODE_NIGHT_YES) {
            fieldParams = HwReflectUtil.getObject(null, "STYLE_CARD_THICK_DARK", LAYOUT_PARAMS_CLASS);
        } else {
            fieldParams = HwReflectUtil.getObject(null, "STYLE_CARD_THICK_LIGHT", LAYOUT_PARAMS_CLASS);
        }
        if (fieldParams instanceof Integer) {
            blurGrade = (int) fieldParams;
        }
    }

    /**
     * dismiss the bubble window
     */
    public void dismissWindow() {
        // Calls PopupWindow.dismiss directly, skipping the override below; it is the only method
        // here that closes the window.
        super.dismiss();
    }

    @Override
    public void dismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * preInvokePopup: set blur value for window
     *
     * @param decorView    decor view of the window
     * @param layoutParams layoutParams of the window
     */
    public void preInvokePopup(FrameLayout decorView, WindowManager.LayoutParams layoutParams) {
        if (decorView == null || layoutParams == null) {
            HnLogger.error(TAG, "preInvokePopup: decorView or layoutParams is empty");
            return;
        }
        if (HnBlurSwitch.isPackageInTheme(context.getResources(), context.getPackageName())) {
            HnLogger.error(TAG, "doBlurEffect: Package in theme");
            return;
        }
        Object blurObject = HwReflectUtil.callMethod(null, METHOD_GET_BLUR_FEATURE, null, null, WINDOW_MANAGER_CLASS);
        // Any null or non-Boolean result from the reflected call counts as blur being unavailable.
        if (!(blurObject instanceof Boolean) || !(Boolean) blurObject || Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            HnLogger.error(TAG, "preInvokePopup:Get PopupWindow's window blur ability fail");
            return;
        }
        Object layoutParamsEx = HwReflectUtil.getConstructedInstance(LAYOUT_PARAMS_CLASS, new Class[]{
            WindowManager.LayoutParams.class}, new Object[]{layoutParams});
        // A null wrapper means the extension params could not be built, and nothing is changed.
        if (layoutParamsEx == null) {
            HnLogger.error(TAG, "preInvokePopup: Get layoutParamsEx fail");
            return;
        }

        // The flag stays added even when blurGrade remains -1; only setBlurStyle is skipped then.
        HwReflectUtil.callMethod(layoutParamsEx, METHOD_ADD_HW_FLAGS, new Class[]{int.class},
                new Object[]{BLUR_FLAG}, LAYOUT_PARAMS_CLASS);

        initBlurGrade();
        if (blurGrade != -1) {
            HwReflectUtil.callMethod(layoutParamsEx, METHOD_SET_BLUR_STYLE, new Class[]{
                int.class}, new Object[]{blurGrade}, LAYOUT_PARAMS_CLASS);
        }
    }

    /**
     * setBlurGrade: set blur grade
     *
     * @param grade value = 0 ~ 9
     */
    public void setBlurGrade(int grade) {
        // Out-of-range values reset to -1, which lets initBlurGrade choose the day or night style
        // on the next preInvokePopup. For example, 12 gives -1 and 5 stays 5.
        if (grade < 0 || grade > 9) {
            blurGrade = -1;
        } else {
            blurGrade = grade;
        }
    }

    /**
     * setOnBubbleDismissListener
     *
     * @param listener the OnBubbleDismissListener instance
     */
    public void setOnBubbleDismissListener(HnBubbleWindow$OnBubbleDismissListener listener) {
        dismissListener = listener;
    }
}
