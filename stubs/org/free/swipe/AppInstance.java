// Stand-in for the in-house ad SDK org.free.swipe (not served, no ad network here): it keeps the ids
// and remote settings it is given (the (Context, String) settings also in the "free_swipe"
// SharedPreferences file) and shows no ads.
package org.free.swipe;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class AppInstance {
    private static final AppInstance instance = new AppInstance();
    private final Map<String, String> settings = new HashMap<>();
    private Context context;
    private int debugFlag;
    private String adUnitId;
    private String adKey;
    private String adSlotId;
    private float sleepTime;

    public static AppInstance getInstance() {
        return instance;
    }

    /** The SDK sets itself up only in the app's main process, the one named after the package. */
    public static boolean shouldInitialize(Context context) {
        String process = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
        return process == null || process.equals(context.getPackageName());
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        settings.putAll((Map<String, String>) this.context.getSharedPreferences("free_swipe", Context.MODE_PRIVATE).getAll());
    }

    /** A setting given through one of the (Context, String) setters, or null. */
    public String getSetting(String key) {
        return settings.get(key);
    }

    private void put(Context context, String key, String value) {
        settings.put(key, value);
        context.getSharedPreferences("free_swipe", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public void setDebugFlag(int debugFlag) {
        this.debugFlag = debugFlag;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public void setAdSlotId(String adSlotId) {
        this.adSlotId = adSlotId;
    }

    public void setSleepTime(float sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void setFreeStyle(Context context, String value) { put(context, "free_style", value); }
    public void setFbRate(Context context, String value) { put(context, "fb_rate", value); }
    public void setAdmobNativeRate(Context context, String value) { put(context, "admob_native_rate", value); }
    public void setMopubNativeRate(Context context, String value) { put(context, "mopub_native_rate", value); }
    public void setAdmobRate(Context context, String value) { put(context, "admob_rate", value); }
    public void setShowPriority(Context context, String value) { put(context, "show_priority", value); }
    public void setNtfStyle(Context context, String value) { put(context, "ntf_style", value); }
    public void setNtfMaxCount(Context context, String value) { put(context, "ntf_maxcount", value); }
    public void setNtfFreeTime(Context context, String value) { put(context, "ntf_freetime", value); }
    public void setNtfFreeTime2(Context context, String value) { put(context, "ntf_freetime2", value); }
    public void setFbNtfRate(Context context, String value) { put(context, "fbntf_rate", value); }
    public void setFbInRate(Context context, String value) { put(context, "fb_in_rate", value); }
    public void setAdxInRate(Context context, String value) { put(context, "adx_in_rate", value); }
    public void setTcashInRate(Context context, String value) { put(context, "tcash_in_rate", value); }
    public void setAdxNativeRate(Context context, String value) { put(context, "adx_native_rate", value); }
    public void setInpartPriority(Context context, String value) { put(context, "inpart_priority", value); }
    public void setAdtimingRate(Context context, String value) { put(context, "adtiming_rate", value); }
    public void setFrecorpRate(Context context, String value) { put(context, "frecorp_rate", value); }
    public void setAdtimingIsRate(Context context, String value) { put(context, "adtimingis_rate", value); }
    public void setInpartDayMaxInfo(Context context, String value) { put(context, "inpart_daymaxinfo", value); }
    public void setMopubRate(Context context, String value) { put(context, "mopub_rate", value); }
    public void setStartActionInfo(Context context, String value) { put(context, "startactioninfo", value); }
    public void setMultiAccountInfo(Context context, String value) { put(context, "multiaccount_info", value); }
}
