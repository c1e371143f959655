package com.hihonor.uikit.phone.hwcheckbox;

/**
 * Magic widget com.hihonor.uikit.phone.hwcheckbox:string definition
 */
public final class R$string {
    /**
     * Unique constants for a particular field.
     */
    public static final int magic_text_font_family_demibold = 0x7f0e0036;
    /**
     * String resource ids for font family names. Values must match the packaged resource table.
     */
    public static final int magic_text_font_family_light = 0x7f0e0037;
    public static final int magic_text_font_family_medium = 0x7f0e0038;
    public static final int magic_text_font_family_regular = 0x7f0e0039;

    private R$string() {
    }
}
