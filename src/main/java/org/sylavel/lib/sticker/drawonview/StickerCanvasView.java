package org.sylavel.lib.sticker.drawonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.sylavel.lib.sticker.model.StickerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws stickers over its area, in the order they were added. A touch on a sticker makes it the
 * current one and drags it with the finger.
 */
public class StickerCanvasView extends View {
    private final List<StickerItem> stickers = new ArrayList<>();
    private StickerItem currentSticker;
    private boolean rendering = false;
    private float lastX, lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public StickerCanvasView(Context context) {
        super(context);
    }

    public StickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts with an empty canvas.
     */
    public void initCanvas() {
        stickers.clear();
        currentSticker = null;
    }

    /**
     * Stickers are drawn only from this call on.
     */
    public void startRender() {
        rendering = true;
        invalidate();
    }

    /**
     * The sticker is scaled, then flipped, then moved into place, and becomes the current one.
     */
    public void addSticker(StickerItem item, Matrix flipMatrix, Matrix moveMatrix, Matrix scaleMatrix) {
        Matrix matrix = item.getMatrix();
        matrix.set(scaleMatrix);
        matrix.postConcat(flipMatrix);
        matrix.postConcat(moveMatrix);
        stickers.add(item);
        currentSticker = item;
    }

    public void onStickerAdded() {
        invalidate();
    }

    public void removeCurrentSticker() {
        stickers.remove(currentSticker);
        currentSticker = null;
        invalidate();
    }

    public StickerItem getCurrentSticker() {
        return currentSticker;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!rendering) {
            return;
        }
        for (StickerItem item : stickers) {
            if (item.getBitmap() != null && !item.getBitmap().isRecycled()) {
                canvas.drawBitmap(item.getBitmap(), item.getMatrix(), paint);
            }
        }
    }

    /**
     * A touch that starts on no sticker is not taken, so it reaches the views below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The topmost sticker under the finger is taken.
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    StickerItem item = stickers.get(i);
                    RectF bounds = new RectF(0, 0, item.getWidth(), item.getHeight());
                    item.getMatrix().mapRect(bounds);
                    if (bounds.contains(x, y)) {
                        currentSticker = item;
                        lastX = x;
                        lastY = y;
                        return true;
                    }
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (currentSticker != null) {
                    currentSticker.getMatrix().postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            default:
                return true;
        }
    }
}
