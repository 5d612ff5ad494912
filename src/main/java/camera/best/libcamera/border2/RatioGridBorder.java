/*
 * Arranges six border bitmaps in two columns and three rows, one per drawBorder call with style 1
 * to 6, numbered left to right and then top to bottom. The frame is side wide and always side * 4
 * / 3 tall, and the inherited ratio is not read here. When showGrid is set, the style 6 call adds
 * the outline and dividers. Preview, picture and video share a 4:9 width-to-height shape.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

public class RatioGridBorder extends BaseBorder implements ILibCameraBorder {

    @Override
    public void drawBorder(Canvas canvas, Bitmap borderBitmap) {
        // Each row is side * 4 / 3 / 3 tall. For example, side 900 gives a frame 1200 tall with
        // rows starting at 0, 400 and 800 and columns at 0 and 450. Any other style draws nothing.
        switch (this.style) {
            case 1:
                canvas.drawBitmap(borderBitmap, 0.0f, 0.0f, null);
                return;
            case 2:
                canvas.drawBitmap(borderBitmap, this.side / 2.0f, 0.0f, null);
                return;
            case 3:
                canvas.drawBitmap(borderBitmap, 0.0f, ((this.side * 4.0f) / 3.0f) / 3.0f, null);
                return;
            case 4:
                canvas.drawBitmap(borderBitmap, this.side / 2.0f, ((this.side * 4.0f) / 3.0f) / 3.0f, null);
                return;
            case 5:
                canvas.drawBitmap(borderBitmap, 0.0f, (((this.side * 4.0f) / 3.0f) * 2.0f) / 3.0f, null);
                return;
            case 6:
                canvas.drawBitmap(borderBitmap, this.side / 2.0f, (((this.side * 4.0f) / 3.0f) * 2.0f) / 3.0f, null);
                if (showGrid) {
                    Paint paint = createPaint();
                    float lineSize = paint.getStrokeWidth() / 2.0f;
                    float start = 0.0f + lineSize;
                    canvas.drawLine(0.0f, start, this.side, start, paint);
                    canvas.drawLine(this.side - lineSize, 0.0f, this.side - lineSize, (this.side * 4.0f) / 3.0f, paint);
                    float bottom = ((this.side * 4.0f) / 3.0f) - lineSize;
                    canvas.drawLine(0.0f, bottom, this.side, bottom, paint);
                    canvas.drawLine(start, (this.side * 4.0f) / 3.0f, start, 0.0f, paint);
                    // The two horizontal dividers mark the row tops used by styles 3 and 5, and
                    // the vertical one marks the column split at half width.
                    canvas.drawLine(0.0f, ((this.side * 4.0f) / 3.0f) / 3.0f, this.side, ((this.side * 4.0f) / 3.0f) / 3.0f, paint);
                    canvas.drawLine(0.0f, (((this.side * 4.0f) / 3.0f) / 3.0f) * 2.0f, this.side, (((this.side * 4.0f) / 3.0f) / 3.0f) * 2.0f, paint);
                    canvas.drawLine(this.side / 2.0f, 0.0f, this.side / 2.0f, (this.side * 4.0f) / 3.0f, paint);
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
        // Adding 0.99 before truncating rounds the 4/9 width up unless it is already whole. Short
        // side 900 gives exactly 400, while 1000 gives 444.44 plus 0.99, which truncates to 445.
        sizePreview.width = (int) (((shortSide * 4.0f) / 9.0f) + 0.99f);
        sizePreview.height = shortSide;
        return sizePreview;
    }

    @Override
    public Size calcPictureSize(int cameraType, int shortSide) {
        Size sizePicture = new Size();
        sizePicture.width = 400;
        sizePicture.height = 900;
        return sizePicture;
    }

    @Override
    public Size calcVideoSize(int cameraType, int shortSide, int cameraAngle) {
        Size sizeVideo = new Size();
        sizeVideo.width = 400;
        sizeVideo.height = 900;
        return sizeVideo;
    }

    @Override
    public void cameraBorder() {

    }

    @Override
    public void cameraBorderShow() {

    }
}
