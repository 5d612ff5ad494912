// Stand-in for Google Mobile Ads (not served, no ad network here): a plain placeholder ad.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
