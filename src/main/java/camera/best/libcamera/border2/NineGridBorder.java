/*
 * Places border bitmaps into a three-by-three grid of cells covering a frame side wide and side
 * times ratio tall. Each drawBorder call draws one cell, chosen by the inherited style value 1 to
 * 9, numbered left to right and then top to bottom. Each bitmap is drawn at its own size at the
 * cell's top-left corner. Only the style 9 call adds the outline and dividers, so when the cells
 * are drawn in order the grid lies above all of them. Preview, picture and video sizes all share a
 * 1:3 width-to-height shape.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

public class NineGridBorder extends BaseBorder implements ILibCameraBorder {

    @Override
    public void drawBorder(Canvas canvas, Bitmap borderBitmap) {
        // Any style outside 1 to 9 draws nothing. For example, with side 900 and ratio 1, style 5
        // lands at 300,300 and style 9 at 600,600.
        switch (this.style) {
            case 1:
                canvas.drawBitmap(borderBitmap, 0.0f, 0.0f, null);
                return;
            case 2:
                canvas.drawBitmap(borderBitmap, this.side / 3.0f, 0.0f, null);
                return;
            case 3:
                canvas.drawBitmap(borderBitmap, (this.side * 2.0f) / 3.0f, 0.0f, null);
                return;
            case 4:
                canvas.drawBitmap(borderBitmap, 0.0f, (this.side * this.ratio) / 3.0f, null);
                return;
            case 5:
                canvas.drawBitmap(borderBitmap, this.side / 3.0f, (this.side * this.ratio) / 3.0f, null);
                return;
            case 6:
                canvas.drawBitmap(borderBitmap, (this.side * 2.0f) / 3.0f, (this.side * this.ratio) / 3.0f, null);
                return;
            case 7:
                canvas.drawBitmap(borderBitmap, 0.0f, ((this.side * 2.0f) * this.ratio) / 3.0f, null);
                return;
            case 8:
                canvas.drawBitmap(borderBitmap, this.side / 3.0f, ((this.side * 2.0f) * this.ratio) / 3.0f, null);
                return;
            case 9:
                canvas.drawBitmap(borderBitmap, (this.side * 2.0f) / 3.0f, ((this.side * 2.0f) * this.ratio) / 3.0f, null);
                // The grid is drawn only with the last cell, so it is painted after, and on top
                // of, cells 1 to 8 when they come first.
                if (showGrid) {
                    Paint paint = createPaint();
                    // The four edges are inset by half the stroke width because a stroke is
                    // centred on its path. The inner dividers at one and two thirds are not inset.
                    float lineSize = paint.getStrokeWidth() / 2.0f;
                    float start = 0.0f + lineSize;
                    canvas.drawLine(0.0f, start, this.side, start, paint);
                    canvas.drawLine(this.side - lineSize, 0.0f, this.side - lineSize, this.side * this.ratio, paint);
                    float bottom = (this.side * this.ratio) - lineSize;
                    canvas.drawLine(0.0f, bottom, this.side, bottom, paint);
                    canvas.drawLine(start, this.side * this.ratio, start, 0.0f, paint);
                    canvas.drawLine(0.0f, (this.side / 3.0f) * this.ratio, this.side, (this.side / 3.0f) * this.ratio, paint);
                    canvas.drawLine(0.0f, ((this.side / 3.0f) * 2.0f) * this.ratio, this.side, ((this.side / 3.0f) * 2.0f) * this.ratio, paint);
                    canvas.drawLine(this.side / 3.0f, 0.0f, this.side / 3.0f, this.side * this.ratio, paint);
                    canvas.drawLine((this.side / 3.0f) * 2.0f, 0.0f, (this.side / 3.0f) * 2.0f, this.side * this.ratio, paint);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public Size calcPreviewSize(int cameraType, int shortSide) {
        Size sizePreview = new Size();
        int mPreviewHeightTemp = shortSide;
        // Round the height up to a multiple of 3
        int ytemp = mPreviewHeightTemp % 3;
        // For example, short side 1000 leaves remainder 1 and becomes 1002, while 1001 leaves
        // remainder 2 and also becomes 1002. Either way the width is 334, exactly one third.
        if (ytemp == 1) {
            mPreviewHeightTemp += 2;
        } else if (ytemp == 2) {
            mPreviewHeightTemp++;
        }
        sizePreview.width = mPreviewHeightTemp / 3;
        sizePreview.height = mPreviewHeightTemp;
        return sizePreview;
    }

    @Override
    public Size calcPictureSize(int cameraType, int shortSide) {
        // Fixed at 360 by 1080 whatever the arguments, the same 1:3 shape the preview produces.
        Size sizePicture = new Size();
        sizePicture.width = 360;
        sizePicture.height = 1080;
        return sizePicture;
    }

    @Override
    public Size calcVideoSize(int cameraType, int shortSide, int cameraAngle) {
        Size sizeVideo = new Size();
        sizeVideo.width = 480;
        sizeVideo.height = 1440;
        return sizeVideo;
    }

    @Override
    public void cameraBorder() {

    }

    @Override
    public void cameraBorderShow() {

    }
}
