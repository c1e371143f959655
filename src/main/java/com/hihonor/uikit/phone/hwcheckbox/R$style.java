/*
 * Holds integer resource IDs for the check box's themes and widget styles, plus click-effect
 * styles, as constants that code passes wherever a style resource is expected. HwCheckBox uses
 * Widget_Magic_HwCheckBox as the fallback style when it reads its attributes.
 */
package com.hihonor.uikit.phone.hwcheckbox;

/**
 * Magic widget com.hihonor.uikit.phone.hwcheckbox:style definition
 */
public final class R$style {
    /**
     * Unique constants for a particular field.
     */
    public static final int Theme_Magic_HwCheckBox = 0x7f0f010d;
    public static final int Widget_Magic = 0x7f0f0169;
    /**
     * Passed as defStyleRes to obtainStyledAttributes in HwCheckBox.readAttributes, so its values
     * apply only when neither the layout attributes nor the theme's default-style attribute supply
     * one.
     */
    public static final int Widget_Magic_HwCheckBox = 0x7f0f0197;
    public static final int Widget_Magic_HwCheckBox_Dark = 0x7f0f0198;
    public static final int Widget_Magic_HwCheckBox_InnerBg_Translucent = 0x7f0f0199;
    public static final int Widget_Magic_HwCheckBox_Light = 0x7f0f019a;
    public static final int Widget_Magic_HwCheckBox_Small_Dark = 0x7f0f019b;
    public static final int Widget_Magic_HwCheckBox_Small_InnerBg_Translucent = 0x7f0f019c;
    public static final int Widget_Magic_HwCheckBox_Small_Light = 0x7f0f019d;
    public static final int Widget_Magic_HwCheckBox_Small_Translucent = 0x7f0f019e;
    public static final int Widget_Magic_HwCheckBox_Translucent = 0x7f0f019f;
    public static final int Widget_Magic_HwClickEffectStyle = 0x7f0f01a0;
    public static final int Widget_Magic_HwClickEffectStyle_Dark = 0x7f0f01a1;
    public static final int Widget_Magic_HwClickEffectStyle_Light = 0x7f0f01a2;

    private R$style() {
    }
}
