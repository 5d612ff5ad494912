package photoeditor.beauty.selfiecamera.effect.ads;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * Sets up the analytics SDK that the screens report their sessions and events to.
 */
public class AppInitializer {
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";

    public static void init(Context context) {
        UMConfigure.init(context, UMENG_APP_KEY, "google", UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
