package org.sylavel.libadphotoselect.photoselect;

import java.util.List;

import org.aurona.lib.service.ImageMediaItem;

/**
 * Holds the big ad followed by up to four pictures. The adapter gives it view type 3, which spans
 * a full row. The list is stored as given.
 */
public class ImageMediaItemGroup extends ImageMediaItem {

    private List<ImageMediaItem> dmImageMediaItems;

    public List<ImageMediaItem> getDmImageMediaItems() {
        return dmImageMediaItems;
    }

    public void setDmImageMediaItems(List<ImageMediaItem> dmImageMediaItems) {
        this.dmImageMediaItems = dmImageMediaItems;
    }

}
