/* Stand-in for the vendor framework's HiEventEx analytics event (not available here). */
package com.hihonor.android.app;

/**
 * One analytics event, named by its id.
 */
public class HiEventEx {
    final int eventId;

    /**
     * HiEventEx
     *
     * @param eventId the event id
     */
    public HiEventEx(int eventId) {
        this.eventId = eventId;
    }
}
