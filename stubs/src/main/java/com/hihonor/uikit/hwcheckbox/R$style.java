/* Stand-in for the vendor UI kit's com.hihonor.uikit.hwcheckbox style table (not available here). */
package com.hihonor.uikit.hwcheckbox;

/**
 * Style ids of the base check-box library. Its check-box theme is the same resource as the phone
 * library's.
 */
public final class R$style {
    public static final int Theme_Magic_HwCheckBox =
            com.hihonor.uikit.phone.hwcheckbox.R$style.Theme_Magic_HwCheckBox;

    private R$style() {
    }
}
