/* Stand-in for the vendor UI kit's com.hihonor.uikit.phone.hwcheckbox id table (not available here). */
package com.hihonor.uikit.phone.hwcheckbox;

/**
 * Layer ids of the check-box button drawable (res/drawable/hwcheckbox_button.xml): the ring shown
 * unchecked, the circle background shown checked, and the tick (a clip drawable).
 */
public final class R$id {
    public static final int circle_bg = com.hihonor.mirror.R.id.circle_bg;
    public static final int tick_inner = com.hihonor.mirror.R.id.tick_inner;
    public static final int uncheck_ring = com.hihonor.mirror.R.id.uncheck_ring;

    private R$id() {
    }
}
