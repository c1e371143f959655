/*
 * Groups attribute resource IDs into arrays that are passed to obtainStyledAttributes. Each array
 * is followed by int constants that give one attribute's position in that array, for use with the
 * getters of the returned TypedArray. The index constants must stay in step with the array order,
 * because a getter looks up a value by position only. HwCheckBox reads three entries of the
 * HwCheckBox group.
 */
package com.hihonor.uikit.phone.hwcheckbox;

/**
 * Magic widget com.hihonor.uikit.phone.hwcheckbox:styleable definition
 */
public final class R$styleable {
    /**
     * Unique constants for a particular field.
     */
    public static final int[] HwCheckBox = {
            0x7f0400a3, 0x7f0400a4, 0x7f0400a5, 0x7f0400a6,
            0x7f0400da, 0x7f0400f8
    };
    /**
     * Positions 0 to 5 match the six IDs of the HwCheckBox array above. readAttributes uses
     * indices 2, 3 and 4 for the style mode and the two disabled alphas.
     */
    public static final int HwCheckBox_hnCheckBoxHotSpot = 0;
    public static final int HwCheckBox_hnCheckboxInList = 1;
    public static final int HwCheckBox_hnCheckboxStyle = 2;
    public static final int HwCheckBox_hnCheckedDisableAlpha = 3;
    public static final int HwCheckBox_hnUncheckedDisableAlpha = 4;
    public static final int HwCheckBox_hwFocusedPathColor = 5;

    /**
     * Seven click-effect attribute IDs, indexed 0 to 6 by the HwClickEffect_ constants that
     * follow.
     */
    public static final int[] HwClickEffect = {
            0x7f0400e4, 0x7f0400ec, 0x7f0400ed, 0x7f0400ee,
            0x7f0400ef, 0x7f0400f0, 0x7f0400f1
    };
    public static final int HwClickEffect_hwBlurEffectEnable = 0;
    public static final int HwClickEffect_hwClickEffectAlpha = 1;
    public static final int HwClickEffect_hwClickEffectColor = 2;
    public static final int HwClickEffect_hwClickEffectCornerRadius = 3;
    public static final int HwClickEffect_hwClickEffectForceDoScaleAnim = 4;
    public static final int HwClickEffect_hwClickEffectMaxRecScale = 5;
    public static final int HwClickEffect_hwClickEffectMinRecScale = 6;

    /**
     * Three IDs, indexed 0 to 2 in the order of the HnPickerDialogLayout_ constants below.
     */
    public static final int[] HnPickerDialogLayout = {
            0x7f0400b6, 0x7f0400b7, 0x7f0400b8
    };
    public static final int HnPickerDialogLayout_hnPickerButton = 0;
    public static final int HnPickerDialogLayout_hnPickerCardLayout = 1;
    public static final int HnPickerDialogLayout_hnPickerTitle = 2;

    public static final int[] HwTranslateAnimation = {
            0x7f0400fa, 0x7f0400fb, 0x7f040112, 0x7f040113
    };
    public static final int HwTranslateAnimation_hwFromXDelta = 0;
    public static final int HwTranslateAnimation_hwFromYDelta = 1;
    public static final int HwTranslateAnimation_hwToXDelta = 2;
    public static final int HwTranslateAnimation_hwToYDelta = 3;

    private R$styleable() {
    }

}
