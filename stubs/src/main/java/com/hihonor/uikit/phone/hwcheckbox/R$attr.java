/* Stand-in for the vendor UI kit's com.hihonor.uikit.phone.hwcheckbox attr table (not available here). */
package com.hihonor.uikit.phone.hwcheckbox;

/**
 * Theme attribute naming the default check-box style. A plain device has no kit theme, so it is
 * the platform's check-box style attribute and the box looks like a platform CheckBox.
 */
public final class R$attr {
    public static final int hwCheckBoxStyle = android.R.attr.checkboxStyle;

    private R$attr() {
    }
}
