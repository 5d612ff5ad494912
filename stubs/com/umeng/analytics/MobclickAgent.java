// Stand-in for Umeng analytics (the served jars fail bytecode verification under Robolectric, and
// no analytics server is reached here): once UMConfigure is set up, it writes each page's visible
// time and each event to the log instead of sending them.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static final Map<String, Long> resumedAt = new HashMap<>();

    public static void onResume(Context context) {
        if (UMConfigure.isInitialized()) {
            resumedAt.put(context.getClass().getName(), SystemClock.elapsedRealtime());
        }
    }

    public static void onPause(Context context) {
        Long start = resumedAt.remove(context.getClass().getName());
        if (start != null) {
            Log.i(TAG, context.getClass().getName() + " shown " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }

    public static void onEvent(Context context, String eventId, String label) {
        if (UMConfigure.isInitialized()) {
            Log.i(TAG, eventId + ": " + label);
        }
    }
}
