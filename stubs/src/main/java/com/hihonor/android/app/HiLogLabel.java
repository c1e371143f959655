/* Stand-in for the vendor framework's HiLogLabel (not available here). */
package com.hihonor.android.app;

/**
 * Log label: type, domain and tag.
 */
public class HiLogLabel {
    final int type;

    final int domain;

    final String tag;

    /**
     * HiLogLabel
     *
     * @param type   the log type
     * @param domain the log domain
     * @param tag    the tag
     */
    public HiLogLabel(int type, int domain, String tag) {
        this.type = type;
        this.domain = domain;
        this.tag = tag;
    }
}
