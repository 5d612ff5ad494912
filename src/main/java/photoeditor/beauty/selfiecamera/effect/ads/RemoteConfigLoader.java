/*
 * Pulls settings from Firebase Remote Config and copies them into the app's stored ad and
 * notification settings. start first sets up the shared FirebaseRemoteConfig with developer mode
 * and XML defaults, then asks for a fetch and returns. When the fetch completes, whether or not it
 * succeeded, the callback activates any fetched values and then runs applyAdConfig followed by
 * applyFreeStyleConfig on whatever values are active at that point. applyAdConfig writes through
 * AdsConfig and applyFreeStyleConfig through AppInstance, both using the context saved by
 * getInstance. For most keys, each method chooses between a base key and an or_ key, based on an
 * af_status flag kept in preferences.
 */
package photoeditor.beauty.selfiecamera.effect.ads;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.aurona.lib.util.PreferencesUtil;
import org.free.swipe.AppInstance;
import org.free.swipe.utils.DebugLog;

import photoeditor.beauty.selfiecamera.effect.R;
import photoeditor.beauty.selfiecamera.effect.application.BestCameraApplication;

/**
 * One shared loader: callers get it from getInstance(Context) and then call start, which sets up
 * remoteConfig before anything reads it.
 */
public class RemoteConfigLoader {

    /**
     * Assigned by initRemoteConfig and read by fetchConfig and both apply methods. It is null
     * until start runs, so none of those may be called before it.
     */
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Taken from the first getInstance call and passed to every PreferencesUtil, AdsConfig and
     * AppInstance call that takes a context.
     */
    private Context context;
    /**
     * Holds the loader built by the first getInstance call and stays null until then.
     */
    static RemoteConfigLoader instance = null;

    public RemoteConfigLoader() {
    }

    /**
     * Called only from getInstance, so the stored context is always the one given on that first
     * call.
     */
    private RemoteConfigLoader(Context context) {
        this.context = context;
    }

    /**
     * Uses double-checked locking. The outer check skips the lock once the loader exists. The
     * inner check stops two threads that both saw null from each building a loader.
     */
    public static RemoteConfigLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (RemoteConfigLoader.class) {
                if (instance == null) {
                    // Later calls return this same object and ignore their own context argument.
                    instance = new RemoteConfigLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Must run before fetchConfig, because it assigns the remoteConfig that fetchConfig and the
     * callback use.
     */
    private void initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Developer mode is switched on here for every build, independent of
        // BestCameraApplication.testMode.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(true)
                .build();
        remoteConfig.setConfigSettings(configSettings);
        // These XML defaults give getString something to return for a key before any fetch has
        // been activated, and again after a failed fetch.
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
    }

    /**
     * Starts an asynchronous fetch and returns at once. All applying of values happens later, in
     * the completion listener.
     */
    private void fetchConfig() {
        try {
            // fetch takes the cache lifetime in seconds, so 7200 means two hours.
            long cacheExpiration = 7200;
            // A Task listener added without an executor runs on the main thread, so both apply
            // methods execute there.
            remoteConfig.fetch(cacheExpiration).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    // Values are activated only on success. A failed fetch leaves the earlier
                    // active values, or the XML defaults, in place for the apply calls below.
                    if (task.isSuccessful()) {
                        remoteConfig.activateFetched();
                    }
                    // Both apply methods run even after a failure, so stored settings are
                    // rewritten on every start. AdsConfig is always written before AppInstance.
                    applyAdConfig();
                    applyFreeStyleConfig();
                }
            });
        } catch (Exception e) {
            // This only catches what fetch or addOnCompleteListener throw straight away. An
            // exception thrown later inside onComplete is not caught here.
            e.printStackTrace();
        }
    }

    /**
     * Copies seven plain keys straight into AdsConfig, then two rate_picsjoin keys using the
     * natural-user rule. Because getString gives an empty string rather than null for an unset
     * key, each plain key is written even when its value is empty.
     */
    private void applyAdConfig() {
        // Values go to AdsConfig as raw strings with no parsing in this method.
        String interPercentStr = remoteConfig.getString("back_percent");
        if (interPercentStr != null) {
            AdsConfig.setBackPercent(context, interPercentStr);
        }

        String interPriorityStr = remoteConfig.getString("back_priority");
        if (interPriorityStr != null) {
            AdsConfig.setBackPriority(context, interPriorityStr);
        }

        String admobKeyStr = remoteConfig.getString("admob_app_key");
        if (admobKeyStr != null) {
            AdsConfig.setAdmobAppKey(context, admobKeyStr);
        }

        String bannerShowStr = remoteConfig.getString("banner_ad_show");
        if (bannerShowStr != null) {
            AdsConfig.setBannerAdShow(context, bannerShowStr);
        }

        String bannerIdStr = remoteConfig.getString("banner_ad_id");
        if (bannerIdStr != null) {
            AdsConfig.setBannerAdId(context, bannerIdStr);
        }

        // back_maxcount and rate_interval are stored as text, so a non-numeric remote value does
        // not throw here, unlike fsk_sleep_time further down.
        String backMaxCount = remoteConfig.getString("back_maxcount");
        if (backMaxCount != null) {
            AdsConfig.setBackMaxCount(context, backMaxCount);
        }

        String rateInterval = remoteConfig.getString("rate_interval");
        if (rateInterval != null) {
            AdsConfig.setRateInterval(context, rateInterval);
        }

        // A user counts as natural unless af_status is exactly "1". A missing preference (null),
        // "0" or any other text all leave isNaturalUser true.
        boolean isNaturalUser = true;
        String af_status = PreferencesUtil.get(context, "af", "af_status");
        if (af_status != null) {
            isNaturalUser = af_status.equals("1") ? false : true;
        }

        String ratePicsJoin = remoteConfig.getString("rate_picsjoin_gallery");
        String orRatePicsJoin = remoteConfig.getString("or_rate_picsjoin_gallery");
        // Non-natural users always get the base key. Natural users get the or_ variant and fall
        // back to the base key when the variant is null or empty.
        if (ratePicsJoin != null) {
            // The or_ value is read for every user but is looked at only on the natural-user
            // branch.
            if (!isNaturalUser) {
                AdsConfig.setRatePicsJoinGallery(context, ratePicsJoin);
            } else {
                // For example, a natural user with rate_picsjoin_gallery "a" gets "b" when
                // or_rate_picsjoin_gallery is "b", and gets "a" when it is "".
                if (orRatePicsJoin != null && orRatePicsJoin.length() > 0) {
                    AdsConfig.setRatePicsJoinGallery(context, orRatePicsJoin);
                } else {
                    AdsConfig.setRatePicsJoinGallery(context, ratePicsJoin);
                }
            }
        }


        // The button value follows the same rule as the gallery value above, into its own setting.
        String ratePicsJoinButton = remoteConfig.getString("rate_picsjoin_button");
        String orRatePicsJoinButton = remoteConfig.getString("or_rate_picsjoin_button");
        if (ratePicsJoinButton != null) {
            if (!isNaturalUser) {
                AdsConfig.setRatePicsJoinButton(context, ratePicsJoinButton);
            } else {
                // A single space counts as non-empty here, so an or_ value of " " replaces the
                // base value for a natural user.
                if (orRatePicsJoinButton != null && orRatePicsJoinButton.length() > 0) {
                    AdsConfig.setRatePicsJoinButton(context, orRatePicsJoinButton);
                } else {
                    AdsConfig.setRatePicsJoinButton(context, ratePicsJoinButton);
                }
            }
        }

    }

    /**
     * Every key follows one pattern: a base key plus an or_ variant. Natural users get the variant
     * unless it is empty, and everyone else gets the base value. Blocks that check
     * BestCameraApplication.testMode write fixed values in test mode and ignore the remote ones,
     * though the remote values are still read.
     */
    private void applyFreeStyleConfig() {
        // This is the same test as in applyAdConfig, read again from preferences. The two methods
        // agree as long as af_status is not changed between the two calls.
        boolean isnaturaluser = true;
        //是不是自然量用户的判断
        String af_status = PreferencesUtil.get(context, "af", "af_status");
        if (af_status != null) {
            isnaturaluser = af_status.equals("1") ? false : true;
        }

        final String freestyle = remoteConfig.getString("fsk_free_style");
        final String or_freestyle = remoteConfig.getString("or_fsk_free_style");
        if (freestyle != null) {
            // getString answers an empty string for an unset or_ key, so an empty or_freestyle
            // falls back to the base value. The same holds for each later block with an or_
            // variant.
            if (isnaturaluser && or_freestyle != null && or_freestyle.length() > 0) {
                // AppInstance is reached through its getInstance on each write. Every setter in
                // this method takes the context except setSleepTime.
                AppInstance.getInstance().setFreeStyle(context, or_freestyle);
                DebugLog.debug("AlexTest", "initFBConfig===>or_freestyle =:" + or_freestyle);
            } else {
                AppInstance.getInstance().setFreeStyle(context, freestyle);
                DebugLog.debug("AlexTest", "initFBConfig===>freestyle =:" + freestyle);
            }
        }


        final String sleep_time = remoteConfig.getString("fsk_sleep_time");
        final String or_sleep_time = remoteConfig.getString("or_fsk_sleep_time");
        // This block also rejects an empty base value, since the value is parsed as a number. For
        // example, "2.5" is stored as 2.5f. A non-numeric value throws NumberFormatException inside
        // the completion callback, and the keys after this block are then not applied.
        if (sleep_time != null && sleep_time.length() > 0) {
            if (isnaturaluser && or_sleep_time != null && or_sleep_time.length() > 0) {
                // The or_ value is parsed the same way. For a natural user, a non-numeric or_
                // value throws even when the base value is a valid number.
                AppInstance.getInstance().setSleepTime(Float.valueOf(or_sleep_time));
                DebugLog.debug("AlexTest", "initFBConfig===>or_sleep_time =:" + or_sleep_time);
            } else {
                AppInstance.getInstance().setSleepTime(Float.valueOf(sleep_time));
                DebugLog.debug("AlexTest", "initFBConfig===>sleep_time =:" + sleep_time);
            }
        }

        //fb的占比
        final String fb_rate = remoteConfig.getString("fsk_fb_rate");
        final String or_fb_rate = remoteConfig.getString("or_fsk_fb_rate");
        // Unlike fsk_sleep_time, an empty base value passes this check. A non-natural user, or a
        // natural user with no or_ value, then stores an empty string.
        if (fb_rate != null) {
            // Example: a natural user with fsk_fb_rate "50" and or_fsk_fb_rate "30" stores "30".
            // With af_status "1", the same values store "50".
            if (isnaturaluser && or_fb_rate != null && or_fb_rate.length() > 0) {
                AppInstance.getInstance().setFbRate(context, or_fb_rate);
                DebugLog.debug("AlexTest", "initFBConfig===>or_fbrate =:" + or_fb_rate);
            } else {
                AppInstance.getInstance().setFbRate(context, fb_rate);
                DebugLog.debug("AlexTest", "initFBConfig===>fbrate =:" + fb_rate);
            }
        }

        // This native rate is a separate key and setter from fsk_admob_rate below. Changing one
        // does not touch the other.
        final String am_native_rate = remoteConfig.getString("fsk_admob_native_rate");
        final String or_am_native_rate = remoteConfig.getString("or_fsk_admob_native_rate");
        if (am_native_rate != null) {
            if (isnaturaluser && or_am_native_rate != null && or_am_native_rate.length() > 0) {
                AppInstance.getInstance().setAdmobNativeRate(context, or_am_native_rate);
                DebugLog.debug("AlexTest", "initFBConfig===>or_amnativerate =:" + or_am_native_rate);
            } else {
                AppInstance.getInstance().setAdmobNativeRate(context, am_native_rate);
                DebugLog.debug("AlexTest", "initFBConfig===>admobnativerate =:" + am_native_rate);
            }
        }

        // Stored through setMopubNativeRate, which is separate from setMopubRate, written later
        // from fsk_mopub_rate.
        final String mo_rate = remoteConfig.getString("fsk_mo_rate");
        final String or_mo_rate = remoteConfig.getString("or_fsk_mo_rate");
        if (mo_rate != null) {
            if (isnaturaluser && or_mo_rate != null && or_mo_rate.length() > 0) {
                AppInstance.getInstance().setMopubNativeRate(context, or_mo_rate);
                DebugLog.debug("AlexTest", "initFBConfig===>or_morate =:" + or_mo_rate);
            } else {
                AppInstance.getInstance().setMopubNativeRate(context, mo_rate);
                DebugLog.debug("AlexTest", "initFBConfig===>mopubnativerate =:" + mo_rate);
            }
        }

        // Follows the same base-or-variant choice. The value is passed on as text without checking
        // its range.
        final String am_rate = remoteConfig.getString("fsk_admob_rate");
        final String or_am_rate = remoteConfig.getString("or_fsk_admob_rate");
        if (am_rate != null) {
            if (isnaturaluser && or_am_rate != null && or_am_rate.length() > 0) {
                AppInstance.getInstance().setAdmobRate(context, or_am_rate);
                DebugLog.debug("AlexTest", "initFBConfig===>or_aminrate =:" + or_am_rate);
            } else {
                AppInstance.getInstance().setAdmobRate(context, am_rate);
                DebugLog.debug("AlexTest", "initFBConfig===>admob插屏rate =:" + am_rate);
            }
        }

        //优先显示admob插屏的百分比
        final String show_priority = remoteConfig.getString("fsk_show_priority");
        final String or_show_priority = remoteConfig.getString("or_fsk_show_priority");
        if (show_priority != null) {
            // Only emptiness is tested, so an or_ value of "abc" still replaces a numeric base
            // value for a natural user.
            if (isnaturaluser && or_show_priority != null && or_show_priority.length() > 0) {
                AppInstance.getInstance().setShowPriority(context, or_show_priority);
                DebugLog.debug("AlexTest", "initFBConfig===>or_显示admob插屏的百分比 =:" + or_show_priority);
            } else {
                AppInstance.getInstance().setShowPriority(context, show_priority);
                DebugLog.debug("AlexTest", "initFBConfig===>显示admob插屏的百分比 =:" + show_priority);
            }
        }


        //fb的插屏广告
        final String fb_in_rate = remoteConfig.getString("fsk_fb_in_rate");
        final String or_fb_in_rate = remoteConfig.getString("or_fsk_fb_in_rate");
        // Both strings are fetched before the user check, even though a non-natural user only ever
        // uses the base value.
        if (fb_in_rate != null) {
            if (isnaturaluser && or_fb_in_rate != null && or_fb_in_rate.length() > 0) {
                AppInstance.getInstance().setFbInRate(context, or_fb_in_rate);
                DebugLog.debug("AlexTest", "initFBConfig===>or_fb_in_rate =:" + or_fb_in_rate);
            } else {
                AppInstance.getInstance().setFbInRate(context, fb_in_rate);
                DebugLog.debug("AlexTest", "initFBConfig===>fbinrate =:" + fb_in_rate);
            }
        }


        //admob的插屏广告
        final String adx_in_rate = remoteConfig.getString("fsk_adx_in_rate");
        final String or_adx_in_rate = remoteConfig.getString("or_fsk_adx_in_rate");
        // Example: with af_status "1", or_fsk_adx_in_rate is ignored even when it holds a value,
        // and fsk_adx_in_rate is stored.
        if (adx_in_rate != null) {
            if (isnaturaluser && or_adx_in_rate != null && or_adx_in_rate.length() > 0) {
                AppInstance.getInstance().setAdxInRate(context, or_adx_in_rate);
                DebugLog.debug("AlexTest", "initFBConfig===>or_adx_in_rate =:" + or_adx_in_rate);
            } else {
                AppInstance.getInstance().setAdxInRate(context, adx_in_rate);
                DebugLog.debug("AlexTest", "initFBConfig===>adxinrate =:" + adx_in_rate);
            }
        }

        //tcash的插屏（测试模式下全是tcash）
        final String tcash_in_rate = remoteConfig.getString("fsk_tcash_in_rate");
        final String or_tcash_in_rate = remoteConfig.getString("or_fsk_tcash_in_rate");
        // testMode is a static field read when the callback runs, not when start is called.
        // Whichever value it holds at that moment picks the branch.
        if (BestCameraApplication.testMode) {
            AppInstance.getInstance().setTcashInRate(context, "100");
            DebugLog.debug("AlexTest", "initFBConfig===>or_tcash_in_rate =:" + "100");
        } else {
            // Outside test mode, this block works like the blocks above it.
            if (tcash_in_rate != null) {
                if (isnaturaluser && or_tcash_in_rate != null && or_tcash_in_rate.length() > 0) {
                    AppInstance.getInstance().setTcashInRate(context, or_tcash_in_rate);
                    DebugLog.debug("AlexTest", "initFBConfig===>or_tcash_in_rate =:" + or_tcash_in_rate);
                } else {
                    AppInstance.getInstance().setTcashInRate(context, tcash_in_rate);
                    DebugLog.debug("AlexTest", "initFBConfig===>tcashinrate =:" + tcash_in_rate);
                }
            }
        }


        //保存Fb原生占比
        final String fbntf_rate = remoteConfig.getString("fsk_fbntf_rate");
        final String or_fbntf_rate = remoteConfig.getString("or_fsk_fbntf_rate");
        // Plain base-or-variant choice for this key, stored as text.
        if (fbntf_rate != null) {
            if (isnaturaluser && or_fbntf_rate != null && or_fbntf_rate.length() > 0) {
                AppInstance.getInstance().setFbNtfRate(context, or_fbntf_rate);
                DebugLog.debug("AlexTest", "initFBConfig===>or_fsk_fbntf_rate =:" + or_fbntf_rate);
            } else {
                AppInstance.getInstance().setFbNtfRate(context, fbntf_rate);
                DebugLog.debug("AlexTest", "initFBConfig===>fsk_fbntf_rate =:" + fbntf_rate);
            }
        }


        //通知界面的风格
        final String ntf_style = remoteConfig.getString("fsk_ntf_style");
        final String or_ntf_style = remoteConfig.getString("or_fsk_ntf_style");
        // The chosen text is stored unchanged. This method does no parsing.
        if (ntf_style != null) {
            if (isnaturaluser && or_ntf_style != null && or_ntf_style.length() > 0) {
                AppInstance.getInstance().setNtfStyle(context, or_ntf_style);
                DebugLog.debug("AlexTest", "initFBConfig===>or_fsk_ntf_style =:" + or_ntf_style);
            } else {
                AppInstance.getInstance().setNtfStyle(context, ntf_style);
                DebugLog.debug("AlexTest", "initFBConfig===>fsk_ntf_style =:" + ntf_style);
            }
        }


        final String ntf_maxcount = remoteConfig.getString("fsk_ntf_maxcount");
        final String or_ntf_maxcount = remoteConfig.getString("or_fsk_ntf_maxcount");
        // Unlike fsk_sleep_time, this count is stored as a string and not parsed, so a non-numeric
        // value does not stop the keys that follow.
        if (ntf_maxcount != null) {
            if (isnaturaluser && or_ntf_maxcount != null && or_ntf_maxcount.length() > 0) {
                AppInstance.getInstance().setNtfMaxCount(context, or_ntf_maxcount);
                DebugLog.debug("AlexTest", "initFBConfig===>or_fsk_ntf_maxcount =:" + or_ntf_maxcount);
            } else {
                AppInstance.getInstance().setNtfMaxCount(context, ntf_maxcount);
                DebugLog.debug("AlexTest", "initFBConfig===>fsk_ntf_maxcount =:" + ntf_maxcount);
            }
        }


        final String ntf_freetime = remoteConfig.getString("fsk_ntf_freetime");
        final String or_ntf_freetime = remoteConfig.getString("or_fsk_ntf_freetime");
        // fsk_ntf_freetime and fsk_ntf_freetime2 each have their own or_ key. For the same natural
        // user, one value can come from its or_ key while the other falls back to its base key.
        if (ntf_freetime != null) {
            if (isnaturaluser && or_ntf_freetime != null && or_ntf_freetime.length() > 0) {
                AppInstance.getInstance().setNtfFreeTime(context, or_ntf_freetime);
                DebugLog.debug("AlexTest", "initFBConfig===>or_fsk_nty_freetime =:" + or_ntf_freetime);
            } else {
                AppInstance.getInstance().setNtfFreeTime(context, ntf_freetime);
                DebugLog.debug("AlexTest", "initFBConfig===>fsk_nty_freetime =:" + ntf_freetime);
            }
        }

        final String ntf_freetime2 = remoteConfig.getString("fsk_ntf_freetime2");
        final String or_ntf_freetime2 = remoteConfig.getString("or_fsk_ntf_freetime2");
        // Goes to setNtfFreeTime2, a separate setting from the one just above.
        if (ntf_freetime2 != null) {
            if (isnaturaluser && or_ntf_freetime2 != null && or_ntf_freetime2.length() > 0) {
                AppInstance.getInstance().setNtfFreeTime2(context, or_ntf_freetime2);
                DebugLog.debug("AlexTest", "initFBConfig===>or_fsk_nty_freetime2 =:" + or_ntf_freetime2);
            } else {
                AppInstance.getInstance().setNtfFreeTime2(context, ntf_freetime2);
                DebugLog.debug("AlexTest", "initFBConfig===>fsk_nty_freetime2 =:" + ntf_freetime2);
            }
        }


        //admob原生广告的占比
        final String adx_native_rate = remoteConfig.getString("fsk_adx_native_rate");
        final String or_adx_native_rate = remoteConfig.getString("or_fsk_adx_native_rate");
        // Plain base-or-variant choice, with the value stored as text.
        if (adx_native_rate != null) {
            if (isnaturaluser && or_adx_native_rate != null && or_adx_native_rate.length() > 0) {
                AppInstance.getInstance().setAdxNativeRate(context, or_adx_native_rate);
                DebugLog.debug("AlexTest", "initFBConfig===>or_fsk_adx_native_rate =:" + or_adx_native_rate);
            } else {
                AppInstance.getInstance().setAdxNativeRate(context, adx_native_rate);
                DebugLog.debug("AlexTest", "initFBConfig===>fsk_adx_native_rate =:" + adx_native_rate);
            }
        }

        //动态插屏的优先级拉取
        final String inpart_priority = remoteConfig.getString("fsk_inpart_priority");
        final String or_inpart_priority = remoteConfig.getString("or_fsk_inpart_priority");
        // In test mode a fixed JSON object with five entries is stored. It is kept as text, and
        // this method does not parse it.
        if (BestCameraApplication.testMode) {
            AppInstance.getInstance().setInpartPriority(context, "{\"admob\": 5,\"mopub\": 6,\"tcash\":1,\"adtimingis\":2,\"frecorp\":3}");
            DebugLog.debug("AlexTest", "initFBConfig===>or_fsk_inpart_priority =:" + "{\"admob\": 5,\"mopub\": 6,\"tcash\":1,\"adtimingis\":2,\"frecorp\":3}");
        } else {
            // Outside test mode, the remote text is stored unchanged and is not checked to be
            // valid JSON.
            if (inpart_priority != null) {
                if (isnaturaluser && or_inpart_priority != null && or_inpart_priority.length() > 0) {
                    AppInstance.getInstance().setInpartPriority(context, or_inpart_priority);
                    DebugLog.debug("AlexTest", "initFBConfig===>or_fsk_inpart_priority =:" + or_inpart_priority);
                } else {
                    AppInstance.getInstance().setInpartPriority(context, inpart_priority);
                    DebugLog.debug("AlexTest", "initFBConfig===>fsk_inpart_priority =:" + inpart_priority);
                }
            }
        }


        //adtiming占比
        final String adtiming_rate = remoteConfig.getString("fsk_adtiming_rate");
        final String or_adtiming_rate = remoteConfig.getString("or_fsk_adtiming_rate");
        if (adtiming_rate != null) {
            if (isnaturaluser && or_adtiming_rate != null && or_adtiming_rate.length() > 0) {
                AppInstance.getInstance().setAdtimingRate(context, or_adtiming_rate);
                DebugLog.debug("AlexTest", "initFBConfig===>or_fsk_adtiming_rate =:" + or_adtiming_rate);
            } else {
                AppInstance.getInstance().setAdtimingRate(context, adtiming_rate);
                DebugLog.debug("AlexTest", "initFBConfig===>fsk_adtiming_rate =:" + adtiming_rate);
            }
        }


        //frecorp的占比
        final String frecorp_rate = remoteConfig.getString("fsk_frecorp_rate");
        final String or_frecorp_rate = remoteConfig.getString("or_fsk_frecorp_rate");
        // Of the test-mode branches, only the fsk_tcash_in_rate and fsk_inpart_priority ones write
        // a log line. This one and the later ones store their fixed value silently.
        if (BestCameraApplication.testMode) {
            AppInstance.getInstance().setFrecorpRate(context, "100");
        } else {
            if (frecorp_rate != null) {
                if (isnaturaluser && or_frecorp_rate != null && or_frecorp_rate.length() > 0) {
                    AppInstance.getInstance().setFrecorpRate(context, or_frecorp_rate);
                    DebugLog.debug("AlexTest", "initFBConfig===>or_fsk_frecorp_rate =:" + or_frecorp_rate);
                } else {
                    AppInstance.getInstance().setFrecorpRate(context, frecorp_rate);
                    DebugLog.debug("AlexTest", "initFBConfig===>fsk_frecorp_rate =:" + frecorp_rate);
                }
            }
        }


        //adtimingis的占比
        final String adtimingis_rate = remoteConfig.getString("fsk_adtimingis_rate");
        final String or_adtimingis_rate = remoteConfig.getString("or_fsk_adtimingis_rate");
        if (BestCameraApplication.testMode) {
            AppInstance.getInstance().setAdtimingIsRate(context, "100");
        } else {
            // Outside test mode, this follows the usual base-or-variant choice.
            if (adtimingis_rate != null) {
                if (isnaturaluser && or_adtimingis_rate != null && or_adtimingis_rate.length() > 0) {
                    AppInstance.getInstance().setAdtimingIsRate(context, or_adtimingis_rate);
                    DebugLog.debug("AlexTest", "initFBConfig===>or_fsk_adtimingis_rate =:" + or_adtimingis_rate);
                } else {
                    AppInstance.getInstance().setAdtimingIsRate(context, adtimingis_rate);
                    DebugLog.debug("AlexTest", "initFBConfig===>fsk_adtimingis_rate =:" + adtimingis_rate);
                }
            }
        }


        //插屏各个物料的请求次数和展示次数以及加载密度拉取
        final String inpart_daymaxinfo = remoteConfig.getString("fsk_inpart_daymaxinfo");
        final String or_inpart_daymaxinfo = remoteConfig.getString("or_fsk_inpart_daymaxinfo");
        // The test-mode value is a fixed JSON object with two entries, stored as text.
        if (BestCameraApplication.testMode) {
            AppInstance.getInstance().setInpartDayMaxInfo(context, "{\"admob\": {\"load\": \"100\", \"show\": \"20\", \"userate\": \"100\"},\"tcash\": {\"load\": \"50\", \"show\": \"50\", \"userate\": \"100\"}}");
        } else {
            // In live mode, the remote JSON text is passed on unchanged. Whoever reads it is
            // responsible for parsing it.
            if (inpart_daymaxinfo != null) {
                if (isnaturaluser && or_inpart_daymaxinfo != null && or_inpart_daymaxinfo.length() > 0) {
                    AppInstance.getInstance().setInpartDayMaxInfo(context, or_inpart_daymaxinfo);
                    DebugLog.debug("AlexTest", "initFBConfig===>or_fsk_inpart_daymaxinfo =:" + or_inpart_daymaxinfo);
                } else {
                    AppInstance.getInstance().setInpartDayMaxInfo(context, inpart_daymaxinfo);
                    DebugLog.debug("AlexTest", "initFBConfig===>fsk_inpart_daymaxinfo =:" + inpart_daymaxinfo);
                }
            }
        }


        //mopub的占比
        final String mopub_rate = remoteConfig.getString("fsk_mopub_rate");
        final String or_mopub_rate = remoteConfig.getString("or_fsk_mopub_rate");
        // Stored through setMopubRate, which is separate from setMopubNativeRate, set earlier from
        // fsk_mo_rate.
        if (BestCameraApplication.testMode) {
            AppInstance.getInstance().setMopubRate(context, "100");
        } else {
            if (mopub_rate != null) {
                if (isnaturaluser && or_mopub_rate != null && or_mopub_rate.length() > 0) {
                    AppInstance.getInstance().setMopubRate(context, or_mopub_rate);
                    DebugLog.debug("AlexTest", "initFBConfig===>or_fsk_mopub_rate =:" + or_mopub_rate);
                } else {
                    AppInstance.getInstance().setMopubRate(context, mopub_rate);
                    DebugLog.debug("AlexTest", "initFBConfig===>fsk_mopub_rate =:" + mopub_rate);
                }
            }
        }

        final String startactioninfo = remoteConfig.getString("fsk_startactioninfo");
        final String or_startactioninfo = remoteConfig.getString("or_fsk_startactioninfo");
        // The test-mode value is a fixed JSON object with three entries, stored as text.
        if (BestCameraApplication.testMode) {
            AppInstance.getInstance().setStartActionInfo(context, "{\"all\": {\"maxcount\": \"100\", \"interval\": \"0\"}, \"hk\": {\"maxcount\": \"103\", \"interval\": \"1\"}, \"up\": {\"maxcount\": \"104\", \"interval\": \"2\"}}");
        } else {
            if (startactioninfo != null) {
                if (isnaturaluser && or_startactioninfo != null && or_startactioninfo.length() > 0) {
                    AppInstance.getInstance().setStartActionInfo(context, or_startactioninfo);
                    DebugLog.debug("AlexTest", "initFBConfig===>or_fsk_startaction_info =:" + or_startactioninfo);
                } else {
                    AppInstance.getInstance().setStartActionInfo(context, startactioninfo);
                    DebugLog.debug("AlexTest", "initFBConfig===>fsk_startaction_info =:" + startactioninfo);
                }
            }
        }
        // This key has no or_ variant, so natural and non-natural users get the same value.
        String multiaccount_info = remoteConfig.getString("fsk_multiaccount_info");
        if(BestCameraApplication.testMode){
            // In test mode a fixed multi-line JSON text is stored. It holds a list of two account
            // entries with the same structure.
            AppInstance.getInstance().setMultiAccountInfo(context, "{\n" +
                    "  \"multiple_account_info\": [\n" +
                    "    {\n" +
                    "      \"name\": \"YOUR_ADMOB_APP_ID_1\",\n" +
                    "      \"rate\": \"50\",\n" +
                    "      \"next\": \"\",\n" +
                    "      \"outer\": {\n" +
                    "        \"rate\": \"100\",\n" +
                    "        \"info\": {\n" +
                    "          \"admob\": {\n" +
                    "            \"group_count\": \"2\",\n" +
                    "            \"group1\": {\n" +
                    "              \"group_rate\": \"80\",\n" +
                    "              \"bottom_fill\": \"1\",\n" +
                    "              \"level_count\": \"5\",\n" +
                    "              \"level1\": \"YOUR_ADMOB_UNIT_ID_1\",\n" +
                    "              \"level2\": \"YOUR_ADMOB_UNIT_ID_2\",\n" +
                    "              \"level3\": \"YOUR_ADMOB_UNIT_ID_3\",\n" +
                    "              \"level4\": \"YOUR_ADMOB_UNIT_ID_4\",\n" +
                    "              \"level5\": \"YOUR_ADMOB_UNIT_ID_5\"\n" +
                    "            },\n" +
                    "            \"group2\": {\n" +
                    "              \"group_rate\": \"20\",\n" +
                    "              \"bottom_fill\": \"1\",\n" +
                    "              \"level_count\": \"1\",\n" +
                    "              \"level1\": \"YOUR_ADMOB_UNIT_ID_6\"\n" +
                    "            }\n" +
                    "          }\n" +
                    "        }\n" +
                    "      },\n" +
                    "      \"inner\": {\n" +
                    "        \"rate\": \"100\",\n" +
                    "        \"info\": {\n" +
                    "          \"admob\": {\n" +
                    "            \"banner\": [\n" +
                    "              \"YOUR_ADMOB_UNIT_ID_7\"\n" +
                    "            ],\n" +
                    "            \"back\": [\n" +
                    "              \"YOUR_ADMOB_UNIT_ID_8\"\n" +
                    "            ]\n" +
                    "          }\n" +
                    "        }\n" +
                    "      }\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"name\": \"YOUR_ADMOB_APP_ID_2\",\n" +
                    "      \"rate\": \"5\",\n" +
                    "      \"next\": \"\",\n" +
                    "      \"outer\": {\n" +
                    "        \"rate\": \"100\",\n" +
                    "        \"info\": {\n" +
                    "          \"admob\": {\n" +
                    "            \"group_count\": \"2\",\n" +
                    "            \"group1\": {\n" +
                    "              \"group_rate\": \"80\",\n" +
                    "              \"bottom_fill\": \"1\",\n" +
                    "              \"level_count\": \"5\",\n" +
                    "              \"level1\": \"YOUR_ADMOB_UNIT_ID_1\",\n" +
                    "              \"level2\": \"YOUR_ADMOB_UNIT_ID_2\",\n" +
                    "              \"level3\": \"YOUR_ADMOB_UNIT_ID_3\",\n" +
                    "              \"level4\": \"YOUR_ADMOB_UNIT_ID_4\",\n" +
                    "              \"level5\": \"YOUR_ADMOB_UNIT_ID_5\"\n" +
                    "            },\n" +
                    "            \"group2\": {\n" +
                    "              \"group_rate\": \"20\",\n" +
                    "              \"bottom_fill\": \"1\",\n" +
                    "              \"level_count\": \"1\",\n" +
                    "              \"level1\": \"YOUR_ADMOB_UNIT_ID_6\"\n" +
                    "            }\n" +
                    "          }\n" +
                    "        }\n" +
                    "      },\n" +
                    "      \"inner\": {\n" +
                    "        \"rate\": \"100\",\n" +
                    "        \"info\": {\n" +
                    "          \"admob\": {\n" +
                    "            \"banner\": [\n" +
                    "              \"YOUR_ADMOB_UNIT_ID_7\"\n" +
                    "            ],\n" +
                    "            \"back\": [\n" +
                    "              \"YOUR_ADMOB_UNIT_ID_8\"\n" +
                    "            ]\n" +
                    "          }\n" +
                    "        }\n" +
                    "      }\n" +
                    "    }\n" +
                    "  ]\n" +
                    "}");
        }else{
            // getString yields an empty string for an unset key, so an empty value is still stored
            // here.
            if (multiaccount_info != null) {
                AppInstance.getInstance().setMultiAccountInfo(context, multiaccount_info);
                DebugLog.debug("AlexTest", "initFBConfig===>fsk_multiaccount_info =:" + multiaccount_info);
            }
        }

    }

    /**
     * Sets up remoteConfig and then starts the fetch. The apply methods run later, when the fetch
     * completes. Calling start again repeats the setup and registers another completion listener,
     * so the settings are applied again.
     */
    public void start() {
        initRemoteConfig();
        fetchConfig();
    }

}
