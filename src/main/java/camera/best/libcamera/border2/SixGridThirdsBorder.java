/*
 * Draws six border bitmaps in two columns and three rows over a square frame of side by side,
 * ignoring the inherited ratio. Each drawBorder call draws one cell, chosen by style 1 to 6 from
 * left to right and then top to bottom. When showGrid is set, the style 6 call adds an outline
 * inset by half a stroke, plus dividers at the row thirds and the column midpoint. All three sizes
 * have a 1:3 shape: preview takes the short side rounded up to a multiple of three, and picture
 * and video are fixed.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

public class SixGridThirdsBorder extends BaseBorder implements ILibCameraBorder {

    @Override
    public void drawBorder(Canvas canvas, Bitmap borderBitmap) {
        // With side 900 the cells sit at x 0 or 450 and y 0, 300 or 600. Any other style draws
        // nothing.
        switch (this.style) {
            case 1:
                canvas.drawBitmap(borderBitmap, 0.0f, 0.0f, null);
                return;
            case 2:
                canvas.drawBitmap(borderBitmap, this.side / 2.0f, 0.0f, null);
                return;
            case 3:
                canvas.drawBitmap(borderBitmap, 0.0f, this.side / 3.0f, null);
                return;
            case 4:
                canvas.drawBitmap(borderBitmap, this.side / 2.0f, this.side / 3.0f, null);
                return;
            case 5:
                canvas.drawBitmap(borderBitmap, 0.0f, (this.side * 2) / 3.0f, null);
                return;
            case 6:
                canvas.drawBitmap(borderBitmap, this.side / 2.0f, (this.side * 2) / 3.0f, null);
                if (showGrid) {
                    Paint paint = createPaint();
                    float lineSize = paint.getStrokeWidth() / 2.0f;
                    float start = 0.0f + lineSize;
                    canvas.drawLine(0.0f, start, this.side, start, paint);
                    canvas.drawLine(this.side - lineSize, 0.0f, this.side - lineSize, this.side, paint);
                    float bottom = this.side - lineSize;
                    canvas.drawLine(0.0f, bottom, this.side, bottom, paint);
                    canvas.drawLine(start, this.side, start, 0.0f, paint);
                    // These dividers sit at the same y offsets that styles 3 to 6 use, so the
                    // lines coincide with the cell edges.
                    canvas.drawLine(0.0f, this.side / 3.0f, this.side, this.side / 3.0f, paint);
                    canvas.drawLine(0.0f, (this.side / 3.0f) * 2.0f, this.side, (this.side / 3.0f) * 2.0f, paint);
                    canvas.drawLine(this.side / 2.0f, 0.0f, this.side / 2.0f, this.side, paint);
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
        // Short side 1000 has remainder 1 and grows to 1002, while 1001 has remainder 2 and also
        // reaches 1002. Either way the width is a whole 334.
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
