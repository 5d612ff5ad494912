// Stand-in for org.free.swipe's ad source picker (the in-house ad SDK is not served): it picks one
// account of the multiple_account_info JSON given to AppInstance.setMultiAccountInfo, weighted by
// the accounts' "rate", and hands back the first AdMob unit of that account's inner "back" or
// "banner" list; "" when none was given.
package org.free.swipe.ads.source;

import org.free.swipe.AppInstance;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Random;

public class AdSourcePicker {

    public static String getBackAdUnit() {
        return pick("back");
    }

    public static String getBannerAdUnit() {
        return pick("banner");
    }

    private static String pick(String kind) {
        String info = AppInstance.getInstance().getSetting("multiaccount_info");
        if (info == null) {
            return "";
        }
        try {
            JSONArray accounts = new JSONObject(info).getJSONArray("multiple_account_info");
            int total = 0;
            for (int i = 0; i < accounts.length(); i++) {
                total += accounts.getJSONObject(i).optInt("rate");
            }
            if (total <= 0) {
                return "";
            }
            int chosen = new Random().nextInt(total);
            for (int i = 0; i < accounts.length(); i++) {
                JSONObject account = accounts.getJSONObject(i);
                chosen -= account.optInt("rate");
                if (chosen < 0) {
                    JSONArray units = account.getJSONObject("inner").getJSONObject("info")
                            .getJSONObject("admob").getJSONArray(kind);
                    return units.length() > 0 ? units.getString(0) : "";
                }
            }
        } catch (JSONException e) {
            // no usable account info given
        }
        return "";
    }
}
