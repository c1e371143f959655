/* Stand-in for the vendor framework's HiLog (not available here): the authorisation log of a device without it. */
package com.hihonor.android.app;

/**
 * Vendor log for privacy-relevant actions (e.g. starting the microphone). This device has no such
 * log, so nothing is written. It never throws: the caller shares one try with startRecording.
 */
public final class HiLog {
    private HiLog() {
    }

    /**
     * authPrintf: nothing to write to on this device.
     *
     * @param label    the label
     * @param appName  the app's display name
     * @param appId    the app's short name
     * @param pkg      the package
     * @param action   the action
     * @param format   the message format
     * @param args     the format arguments
     */
    public static void authPrintf(HiLogLabel label, String appName, String appId, String pkg, String action,
            String format, Object[] args) {
        // No authorisation log on this device.
    }
}
