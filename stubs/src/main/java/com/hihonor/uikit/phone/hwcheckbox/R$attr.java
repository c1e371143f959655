/* Stand-in for the vendor UI kit's com.hihonor.uikit.phone.hwcheckbox attr table (not available here). */
package com.hihonor.uikit.phone.hwcheckbox;

/**
 * Theme attribute naming the default check-box style (res/values/hwcheckbox.xml). Themes without
 * it get it from Theme_Magic_HwCheckBox, whose style gives the box its layered button.
 */
public final class R$attr {
    public static final int hwCheckBoxStyle = com.hihonor.mirror.R.attr.hwCheckBoxStyle;

    private R$attr() {
    }
}
