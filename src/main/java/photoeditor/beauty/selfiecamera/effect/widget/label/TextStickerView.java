package photoeditor.beauty.selfiecamera.effect.widget.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.sylavel.lib.sticker.drawonview.StickerCanvasView;
import org.sylavel.lib.sticker.model.StickerItem;

/**
 * An overlay that holds a sticker canvas filling the whole view.
 */
public class TextStickerView extends FrameLayout {
    protected StickerCanvasView stickerView;
    protected StickerItem currentSticker;

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stickerView = new StickerCanvasView(context);
        addView(stickerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stickerView.initCanvas();
        stickerView.startRender();
    }

    /**
     * Takes the canvas's current sticker as the one to free; subclasses free it.
     */
    public void release() {
        currentSticker = stickerView.getCurrentSticker();
    }

    public int getStickerCount() {
        return stickerView.getStickerCount();
    }

    /**
     * The sticker layer drawn into a new bitmap of the sticker canvas's size.
     */
    public Bitmap getResultBitmap() {
        Bitmap result = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        stickerView.draw(new Canvas(result));
        return result;
    }
}
