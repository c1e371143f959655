package com.hihonor.uikit.hnblurswitch.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * IBlurView
 */
public interface IBlurView {
    /**
     * onBlur
     *
     * @param hwBlurSwitch HnBlurSwitch
     * @param isKeepBg boolean
     */
    default void onBlur(HnBlurSwitch hwBlurSwitch, boolean isKeepBg) {
        // By default the flag is passed to the switch unchanged.
        hwBlurSwitch.setViewBlurEnable(isKeepBg);
    }

    /**
     * createBlurSwitch
     *
     * @param context Context
     * @param blurGrade int
     * @param blurView View
     * @return HnBlurSwitch
     */
    default HnBlurSwitch createBlurSwitch(Context context, int blurGrade, View blurView) {
        // By default each call builds a new switch. Note the argument order: view before grade.
        return new HnBlurSwitch(context, blurView, blurGrade);
    }

    /**
     * Must not return null. The adapter animates and changes the visibility of this view.
     */
    @NonNull
    View getBlurView();

    /**
     * getBlurGrade
     *
     * @param context Context
     * @return int
     */
    int getBlurGrade(Context context);

    /**
     * setViewBlurEnable
     *
     * @param isKeepBg boolean
     */
    void setViewBlurEnable(boolean isKeepBg);
}
