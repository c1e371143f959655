/* Stand-in for the vendor UI kit's HnLogger (not available here): writes to android.util.Log. */
package com.hihonor.uikit.hnlogger.widget;

import android.util.Log;

/**
 * UI-kit log, written to the platform log.
 */
public final class HnLogger {
    private HnLogger() {
    }

    /**
     * error
     *
     * @param tag the tag
     * @param msg the message
     */
    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * warning
     *
     * @param tag the tag
     * @param msg the message
     */
    public static void warning(String tag, String msg) {
        Log.w(tag, msg);
    }

    /**
     * info
     *
     * @param tag the tag
     * @param msg the message
     */
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
