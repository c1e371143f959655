/* Stand-in for the vendor framework's HiViewEx analytics reporter (not available here): a device without the analytics service. */
package com.hihonor.android.app;

import android.content.Context;

/**
 * Analytics reporting. There is no analytics service on this device, so reports go nowhere.
 */
public final class HiViewEx {
    private HiViewEx() {
    }

    /**
     * byContent: builds an event. The content would only go to the analytics service, which this
     * device lacks.
     *
     * @param eventId the event id
     * @param context the context
     * @param content the content
     * @return the event
     */
    public static HiEventEx byContent(int eventId, Context context, String content) {
        return new HiEventEx(eventId);
    }

    /**
     * report: dropped, no analytics service here.
     *
     * @param event the event
     */
    public static void report(HiEventEx event) {
        // No analytics service on this device.
    }
}
