/*
 * Media item that carries an ad object and an ad type, so ads can sit in the same list as
 * pictures.
 */
package org.sylavel.libadphotoselect.photoselect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.aurona.lib.service.ImageMediaItem;

public class ImageMediaItemAd extends ImageMediaItem {

    @Retention(RetentionPolicy.SOURCE)
    @interface AdType{};

    /**
     * PhotoGridAdapter gives this type view type 2; bindItems wraps GALLERY_AD_BIG ads in a group
     * instead.
     */
    public static final int GALLERY_AD_SMALL = 0x11;

    public static final int GALLERY_AD_BIG = 0x12;

    private Object ad;

    private int adType;

    public Object getAd() {
        return ad;
    }

    public void setAd(Object ad) {
        this.ad = ad;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(@AdType int adType) {
        this.adType = adType;
    }
}
