// Stand-in for Umeng's SDK setup (the served Umeng jars fail bytecode verification under
// Robolectric, and no analytics server is reached here): it only records that the SDK was set up.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String appKey;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
    }

    public static boolean isInitialized() {
        return appKey != null;
    }
}
