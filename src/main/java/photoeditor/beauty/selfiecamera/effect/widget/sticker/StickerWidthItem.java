/*
 * A StickerItem built with the width of the view that shows it.
 */
package photoeditor.beauty.selfiecamera.effect.widget.sticker;

import org.sylavel.lib.sticker.model.StickerItem;

public class StickerWidthItem extends StickerItem {
    public StickerWidthItem(int viewWidth) {
        super(viewWidth);
    }
}
