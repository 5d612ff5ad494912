package org.sylavel.lib.sticker.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * One sticker on a StickerCanvasView: its bitmap and the matrix that places it on the canvas.
 */
public class StickerItem {
    private Bitmap bitmap;
    private Matrix matrix = new Matrix();

    /**
     * viewWidth is the width of the view the sticker is shown in; the sticker's own size comes
     * from its bitmap.
     */
    public StickerItem(int viewWidth) {
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public Matrix getMatrix() {
        return matrix;
    }
}
