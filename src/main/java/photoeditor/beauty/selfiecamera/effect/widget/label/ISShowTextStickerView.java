/*
 * Adds a given bitmap to the inherited sticker view as a new sticker, scaled to a third of this
 * view's width and offset by a sixth of the sticker view's size, and frees that bitmap again on
 * release. Measure, layout and draw each forward to a stage handler, in the order stageOne,
 * stageTwo, stageThree.
 */
package photoeditor.beauty.selfiecamera.effect.widget.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import photoeditor.beauty.selfiecamera.effect.useless.HostStage;
import photoeditor.beauty.selfiecamera.effect.useless.ViewStage;
import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCViewInterface;
import photoeditor.beauty.selfiecamera.effect.widget.sticker.StickerWidthItem;

public class ISShowTextStickerView extends TextStickerView implements BCViewInterface {

    public ISShowTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showBitmap(Bitmap bitmap) {

        StickerWidthItem item = new StickerWidthItem(getWidth());
        item.setBitmap(bitmap);
        // Worked example: a view 900 px wide and an item 600 px wide give sx = 900 / 3 / 600 =
        // 0.5, so the sticker is drawn 300 px wide.
        float sx = getWidth() / 3F / item.getWidth();
        Matrix flipMatrix = new Matrix();
        Matrix moveMatrix = new Matrix();
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale(sx, sx);
        // The offset is taken from stickerView's size, not this view's: a 900x1200 sticker view
        // places the sticker at (150, 200). flipMatrix stays the identity, so the sticker is not
        // mirrored.
        moveMatrix.postTranslate(stickerView.getWidth() / 6F, stickerView.getHeight() / 6F);
        stickerView.addSticker(item, flipMatrix, moveMatrix, scaleMatrix);
        if (stickerView.getVisibility() != View.VISIBLE) {
            stickerView.setVisibility(View.VISIBLE);
        }
        // Redraw first, then notify, so anything reacting to onStickerAdded sees the sticker
        // already drawn.
        stickerView.invalidate();
        stickerView.onStickerAdded();
    }

    @Override
    public void release() {
        super.release();
        // Only stickers of type StickerWidthItem, the kind showBitmap adds, have their bitmap
        // recycled and are removed; any other current sticker is left in place.
        if (currentSticker != null && currentSticker instanceof StickerWidthItem) {
            Bitmap bitmap = currentSticker.getBitmap();
            // Skips a bitmap that is already recycled, for example when the same sticker was
            // released earlier through another path.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            stickerView.removeCurrentSticker();
            // Cleared so that a second release call does not act on a sticker that has already
            // been removed.
            currentSticker = null;
        }
        System.gc();
    }


    @Override
    public void avuewai() {

    }

    @Override
    public void bcViewUselessOne() {

    }

    /**
     * Field initializers run only after the superclass constructor returns, so any measure, layout
     * or draw callback made during that constructor still sees null here; the null checks below
     * guard that case.
     */
    private TextStickerViewFilter eventHandler = new TextStickerViewFilter();
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (null != eventHandler) {
            eventHandler.stageOne();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (null != eventHandler) {
            eventHandler.stageTwo();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != eventHandler) {
            eventHandler.stageThree();
        }
    }

    /**
     * Lets only VIEW state changes through to ViewStage's handling and drops every other host
     * type.
     */
    private static class TextStickerViewFilter extends ViewStage {

        @Override
        protected void onStateChange(HostStage.HostType state) {
            if (state != HostStage.HostType.VIEW) {
                return;
            }
            super.onStateChange(state);
        }
    }
}
