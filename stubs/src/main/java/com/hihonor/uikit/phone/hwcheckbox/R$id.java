/* Stand-in for the vendor UI kit's com.hihonor.uikit.phone.hwcheckbox id table (not available here). */
package com.hihonor.uikit.phone.hwcheckbox;

/**
 * Layer ids of the check-box button drawable (a layer-list): the ring shown unchecked, the
 * circle background shown checked, and the tick (a clip drawable). The values are chosen here;
 * a drawable resource using these layers must carry the same ids (e.g. pinned with public.xml).
 */
public final class R$id {
    public static final int circle_bg = 0x7f090001;
    public static final int tick_inner = 0x7f090002;
    public static final int uncheck_ring = 0x7f090003;

    private R$id() {
    }
}
