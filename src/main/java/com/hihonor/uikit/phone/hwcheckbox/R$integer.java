package com.hihonor.uikit.phone.hwcheckbox;

/**
 * Magic widget com.hihonor.uikit.phone.hwcheckbox:integer definition
 */
public final class R$integer {
    /**
     * Unique constants for a particular field.
     */
    public static final int hn_search_view_high_contrast_colors = 0x7f0a0008;
    /**
     * Integer resource ids. Each value must match the entry in the packaged resource table it is
     * resolved against.
     */
    public static final int hwcheckbox_animation_duration = 0x7f0a000c;
    public static final int hwcheckbox_inner_animation_duration = 0x7f0a000d;
    public static final int magic_device_type = 0x7f0a0030;

    private R$integer() {
    }
}
