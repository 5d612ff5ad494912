/*
 * Robolectric tests of the application's start-up work. Robolectric runs
 * BestCameraApplication.onCreate before each test; the attribution it stores from the AppsFlyer
 * conversion callback and the remote-config defaults from RemoteConfigLoader only appear after the
 * main looper is idled. AdsConfig reads back the stored banner flag. RemoteConfigLoader.instance
 * is a static singleton, so the tests clear it before any fetch that must bind to the current
 * application.
 */
package photoeditor.beauty.selfiecamera.effect.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.aurona.lib.util.PreferencesUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import photoeditor.beauty.selfiecamera.effect.application.BestCameraApplication;

@RunWith(RobolectricTestRunner.class)
public class AppStartConfigTest {

    @Test
    public void startStoresOrganicInstallOnceAndRemoteConfigDefaults() {
        BestCameraApplication app = (BestCameraApplication) RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", PreferencesUtil.get(app, "af", "af_status"));

        // A later start is no first launch: the attribution is not stored again. The loader is a
        // process-wide singleton, so it is dropped here to bind it to this test's application.
        PreferencesUtil.put(app, "af", "af_status", null);
        RemoteConfigLoader.instance = null;
        // A second onCreate counts as a later start: the "launched" flag in the appsflyer
        // preferences is already set, so is_first_launch is "false" and af_status stays null.
        app.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(PreferencesUtil.get(app, "af", "af_status"));
        // The defaults stored are: banner off ("0"), empty banner id and rate button values, and a
        // "0" mopub_rate in the separate free_swipe file.
        assertEquals("0", PreferencesUtil.get(app, "ads_config", "banner_ad_show"));
        assertEquals("", PreferencesUtil.get(app, "ads_config", "banner_ad_id"));
        assertEquals("", PreferencesUtil.get(app, "ads_config", "rate_picsjoin_button"));
        assertEquals("0", app.getSharedPreferences("free_swipe", Context.MODE_PRIVATE).getString("mopub_rate", null));
        assertFalse(AdsConfig.shouldShowBannerAd(app));
    }

    @Test
    public void callServiceBroadcastReloadsRemoteConfig() {
        Context app = RuntimeEnvironment.getApplication();
        // The start's own fetch completes first, so only the broadcast can store the default again.
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared so that the reload triggered by the broadcast builds a loader for this
        // application.
        RemoteConfigLoader.instance = null;
        // Set to "1" so that reading "0" afterwards can only mean the broadcast reloaded the
        // defaults.
        AdsConfig.setBannerAdShow(app, "1");

        app.sendBroadcast(new Intent("com.firebasecallservicereceive"));
        // The broadcast is delivered through the main looper, so the reload runs only after this
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", PreferencesUtil.get(app, "ads_config", "banner_ad_show"));
    }

    @Test
    public void bannerShowsOnlyForStoredNumberOne() {
        Context app = RuntimeEnvironment.getApplication();
        AdsConfig.setBannerAdShow(app, "1");
        // Only the exact string "1" shows the banner; "2", "yes" and null all give false.
        assertTrue(AdsConfig.shouldShowBannerAd(app));
        AdsConfig.setBannerAdShow(app, "2");
        assertFalse(AdsConfig.shouldShowBannerAd(app));
        AdsConfig.setBannerAdShow(app, "yes");
        assertFalse(AdsConfig.shouldShowBannerAd(app));
        AdsConfig.setBannerAdShow(app, null);
        assertFalse(AdsConfig.shouldShowBannerAd(app));
    }
}
