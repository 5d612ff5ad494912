// Stand-in for Google Mobile Ads (not served, no ad network here): a plain placeholder ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
