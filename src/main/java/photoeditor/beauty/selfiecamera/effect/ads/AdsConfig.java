/*
 * Holds public ad identifiers as mutable static fields and stores remote ad and rating settings as
 * unparsed strings in one preferences file. Only the banner flag is read back and parsed here.
 */
package photoeditor.beauty.selfiecamera.effect.ads;

import android.content.Context;

import org.aurona.lib.util.PreferencesUtil;

/**
 * The ad SDK keys, and the ad settings RemoteConfigLoader hands over, kept as raw strings in the
 * "ads_config" preferences under their remote config keys.
 */
public class AdsConfig {
    /**
     * Public and non-final, so any code can reassign these at runtime.
     */
    public static String moPubAdUnitId1 = "YOUR_MOPUB_AD_UNIT_ID_1";
    public static String moPubAdUnitId2 = "YOUR_MOPUB_AD_UNIT_ID_2";
    public static String adKey = "YOUR_SWIPE_AD_KEY";
    public static String adSlotId = "YOUR_SWIPE_AD_SLOT_ID";

    /**
     * Name of the preferences file shared by every setter and by shouldShowBannerAd.
     */
    private static final String PREFS = "ads_config";

    public static void setBackPercent(Context context, String value) {
        // Stores the value as given, with no parsing or validation; the other setters do the same
        // under their own keys.
        PreferencesUtil.put(context, PREFS, "back_percent", value);
    }

    public static void setBackPriority(Context context, String value) {
        PreferencesUtil.put(context, PREFS, "back_priority", value);
    }

    public static void setAdmobAppKey(Context context, String value) {
        PreferencesUtil.put(context, PREFS, "admob_app_key", value);
    }

    public static void setBannerAdShow(Context context, String value) {
        PreferencesUtil.put(context, PREFS, "banner_ad_show", value);
    }

    public static void setBannerAdId(Context context, String value) {
        PreferencesUtil.put(context, PREFS, "banner_ad_id", value);
    }

    public static void setBackMaxCount(Context context, String value) {
        PreferencesUtil.put(context, PREFS, "back_maxcount", value);
    }

    public static void setRateInterval(Context context, String value) {
        PreferencesUtil.put(context, PREFS, "rate_interval", value);
    }

    public static void setRatePicsJoinGallery(Context context, String value) {
        PreferencesUtil.put(context, PREFS, "rate_picsjoin_gallery", value);
    }

    public static void setRatePicsJoinButton(Context context, String value) {
        PreferencesUtil.put(context, PREFS, "rate_picsjoin_button", value);
    }

    /**
     * True only when the stored banner_ad_show is the number 1; unset or unparsable means no banner.
     */
    public static boolean shouldShowBannerAd(Context context) {
        try {
            // E.g. "1" gives true, while "2" or "yes" gives false. parseInt also throws
            // NumberFormatException for null, so a missing value lands in the catch.
            return Integer.parseInt(PreferencesUtil.get(context, PREFS, "banner_ad_show")) == 1;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
