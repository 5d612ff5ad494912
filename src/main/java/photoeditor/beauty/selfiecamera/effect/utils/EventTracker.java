package photoeditor.beauty.selfiecamera.effect.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Reports a user action to analytics as event "category" labelled "action_label".
 */
public class EventTracker {
    public static void logEvent(Context context, String category, String action, String label) {
        MobclickAgent.onEvent(context, category, action + "_" + label);
    }
}
