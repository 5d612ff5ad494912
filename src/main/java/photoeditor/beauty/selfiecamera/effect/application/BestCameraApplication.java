/*
 * Sets up each process of the app. It stores the application context and, on Android 9 and later,
 * gives secondary processes their own WebView data directory suffix. When
 * AppInstance.shouldInitialize allows, it sorts the device's memory class into three flags and
 * then starts, in order, the remote config loader, a broadcast receiver, AppsFlyer, MoPub and the
 * swipe SDK settings. AppInstance.getInstance().init runs in every process, whether or not that
 * gated block ran. MultiDex is installed from attachBaseContext, before onCreate, and the static
 * getters only hold real values after onCreate has run.
 */
package photoeditor.beauty.selfiecamera.effect.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.webkit.WebView;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;

import java.util.Map;
import java.util.Random;

import org.aurona.lib.util.PreferenceUtil;
import org.free.swipe.AppInstance;
import org.free.swipe.utils.DebugLog;
import photoeditor.beauty.selfiecamera.effect.ads.AdsConfig;
import photoeditor.beauty.selfiecamera.effect.ads.AppInitializer;
import photoeditor.beauty.selfiecamera.effect.ads.RemoteConfigLoader;
import photoeditor.beauty.selfiecamera.effect.receiver.CallServiceReceiver;

public class BestCameraApplication extends Application {
    /**
     * Set at the start of onCreate, so getAppContext returns null before then.
     */
    private static Context appContext;
    public static boolean testMode;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Each secondary process needs its own WebView data directory
            String processName = getProcessName(this);
            // Only a process whose name differs from this string gets a suffix. The suffix has to
            // be set before that process first uses a WebView.
            if (!"photo.photoeditor.photogrid.collagemaker.videoeditor".equals(processName)) {
                WebView.setDataDirectorySuffix(processName);

            }
        }
        if (AppInstance.shouldInitialize(this)) {

            ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            // getMemoryClass reports the per-app heap limit in megabytes. The flags split it into
            // ranges that don't overlap: up to 32, 33 to 63, and 64 or more. A value of 48 sets
            // only midMemory, and when this block is skipped all three stay false.
            memoryClass = activityManager.getMemoryClass();
            lowMemory = activityManager.getMemoryClass() <= 32;

            if (activityManager.getMemoryClass() > 32 && activityManager.getMemoryClass() < 64) {
                midMemory = true;
            }
            largeMemory = activityManager.getMemoryClass() >= 64;

            AppInitializer.init(this);
            registerReceivers();
            initAppsFlyer();
            initMoPub();
            initSwipeSdk();
        }

        // Sits outside the shouldInitialize gate, so it runs in every process.
        AppInstance.getInstance().init(this);
    }

    private void registerReceivers() {
        // Any failure here is swallowed, so the receiver below is still registered.
        try {
            RemoteConfigLoader.getInstance(this).start();
        } catch (Throwable e) {
            // ignored
        }


        CallServiceReceiver callServiceReceiver = new CallServiceReceiver();
        IntentFilter filter = new IntentFilter("com.firebasecallservicereceive");
        // Registered on the application object, so it keeps getting broadcasts with this action
        // for as long as that object lives.
        registerReceiver(callServiceReceiver, filter);
    }

    private void initAppsFlyer() {
        // Conversion data listener
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                // Only a payload whose is_first_launch is the string "true" is stored. An Organic
                // status writes "0" and any other status writes "1", under key af_status in the af
                // preferences.
                String is_first_launch = conversionData.get("is_first_launch");

                if (is_first_launch.equals(Boolean.TRUE.toString())) {
                    String status = conversionData.get("af_status");

                    if (status.equals("Organic")) {
                        PreferenceUtil.putString(BestCameraApplication.this, "af", "af_status", "0");
                    } else {

                        PreferenceUtil.putString(BestCameraApplication.this, "af", "af_status", "1");
                    }

                }
            }

            @Override
            public void onInstallConversionFailure(String s) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
            }

            @Override
            public void onAttributionFailure(String s) {
            }
        };
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this);
    }

    private void initMoPub() {
        // MoPub is initialized with the first ad unit id only, and its completion callback does
        // nothing.
        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(AdsConfig.moPubAdUnitId1);
        configBuilder.withLogLevel(MoPubLog.LogLevel.INFO);
        MoPub.initializeSdk(this, configBuilder.build(), new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
            }
        });

    }

    private void initSwipeSdk() {

        // A single try wraps every setter, so an exception silently skips the ones after it.
        try {
            // Nothing in this class assigns testMode, so it has to be true before onCreate for the
            // debug settings to apply.
            if (testMode) {
                DebugLog.setDebug(true);
                AppInstance.getInstance().setDebugFlag(666);
            }
            // Pick one of the ad unit ids at random
            String[] moPubIds = new String[]{
                    AdsConfig.moPubAdUnitId1,
                    AdsConfig.moPubAdUnitId2
            };
            // With two ids, nextInt(2) yields 0 or 1, so each run of this method picks either id
            // with equal chance.
            int index = new Random().nextInt(moPubIds.length);
            AppInstance.getInstance().setAdUnitId(moPubIds[index]);
            AppInstance.getInstance().setAdKey(AdsConfig.adKey);
            AppInstance.getInstance().setAdSlotId(AdsConfig.adSlotId);
        } catch (Throwable e) {
            // ignored
        }

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, lets classes stored in secondary dex files
        // load.
        MultiDex.install(this);
    }

    public static Context getAppContext() {
        return appContext;
    }

    /***
     * 获取当前进程的进程名
     *
     * @param context 上下文
     * @return 进程名
     */
    public String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running processes for the entry whose pid matches this process. Returns null
        // if the context is null or no entry matches.
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Written only in onCreate's gated block and read through the static getters.
     */
    static boolean lowMemory = false;
    static boolean midMemory = false;
    static boolean largeMemory = false;
    /**
     * Memory class in megabytes, stored together with the flags.
     */
    int memoryClass;


    public static boolean isLowMemory(){
        return lowMemory;
    }

    public static boolean isLargeMemory(){
        return largeMemory;
    }
}
