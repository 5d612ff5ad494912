/*
 * Media item that holds a list of other items, so an ad and several pictures can fill one grid
 * cell.
 */
package org.sylavel.libadphotoselect.photoselect;

import java.util.List;

import org.aurona.lib.service.ImageMediaItem;

public class ImageMediaItemGroup extends ImageMediaItem {

    private List<ImageMediaItem> items;

    public List<ImageMediaItem> getItems() {
        return items;
    }

    public void setItems(List<ImageMediaItem> items) {
        this.items = items;
    }

}
