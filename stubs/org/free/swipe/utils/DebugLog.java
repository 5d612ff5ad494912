// Stand-in for org.free.swipe's debug log (the in-house ad SDK is not served): logs only once
// debugging is switched on.
package org.free.swipe.utils;

import android.util.Log;

public class DebugLog {
    private static boolean debug;

    public static void setDebug(boolean debug) {
        DebugLog.debug = debug;
    }

    public static void debug(String tag, String message) {
        if (debug) {
            Log.d(tag, message);
        }
    }
}
