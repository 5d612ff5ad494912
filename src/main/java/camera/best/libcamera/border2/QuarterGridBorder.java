/*
 * Stacks four border bitmaps in a single column at the left edge, one per drawBorder call chosen
 * by style 1 to 4. Each cell starts a quarter of the frame height, side times ratio, below the one
 * before. When showGrid is set, the style 4 call also draws an outline and three horizontal
 * dividers, all confined to a strip side / 4 wide. Preview and video are 1:4 width to height and
 * picture is 1:2, and only the preview uses the short side.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

public class QuarterGridBorder extends BaseBorder implements ILibCameraBorder {

    @Override
    public void drawBorder(Canvas canvas, Bitmap borderBitmap) {
        // With side 800 and ratio 1, the cells start at y 0, 200, 400 and 600. Any other style
        // draws nothing.
        switch (this.style) {
            case 1:
                canvas.drawBitmap(borderBitmap, 0.0f, 0.0f, null);
                return;
            case 2:
                canvas.drawBitmap(borderBitmap, 0.0f, (this.side * this.ratio) / 4.0f, null);
                return;
            case 3:
                canvas.drawBitmap(borderBitmap, 0.0f, (this.side * this.ratio) / 2.0f, null);
                return;
            case 4:
                canvas.drawBitmap(borderBitmap, 0.0f, ((this.side * this.ratio) * 3.0f) / 4.0f, null);
                if (showGrid) {
                    Paint paint = createPaint();
                    float lineSize = paint.getStrokeWidth() / 2.0f;
                    float start = lineSize + 0.0f;
                    canvas.drawLine(0.0f, start, this.side / 4.0f, start, paint);
                    // The right edge sits half a stroke inside x = side / 4, matching the insets
                    // of the top, bottom and left edges.
                    canvas.drawLine((this.side / 4.0f) - lineSize, 0.0f, (this.side / 4.0f) - lineSize, this.side * this.ratio, paint);
                    float bottom = (this.side * this.ratio) - lineSize;
                    canvas.drawLine(0.0f, bottom, this.side / 4.0f, bottom, paint);
                    canvas.drawLine(start, this.side * this.ratio, start, 0.0f, paint);
                    // The dividers fall at one, two and three quarters of the height and span only
                    // the strip's width.
                    canvas.drawLine(0.0f, (this.side / 4.0f) * this.ratio, this.side / 4.0f, this.side / 4.0f * this.ratio, paint);
                    canvas.drawLine(0.0f, ((this.side / 4.0f) * 2.0f) * this.ratio, this.side / 4.0f, ((this.side / 4.0f) * 2.0f) * this.ratio, paint);
                    canvas.drawLine(0.0f, ((this.side / 4.0f) * 3.0f) * this.ratio, this.side / 4.0f, ((this.side / 4.0f) * 3.0f) * this.ratio, paint);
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
        // Integer division applies here, so short side 1000 gives width 250 and 1003 also gives
        // 250.
        sizePreview.width = shortSide / 4;
        sizePreview.height = shortSide;
        return sizePreview;
    }

    @Override
    public Size calcPictureSize(int cameraType, int shortSide) {
        Size sizePicture = new Size();
        sizePicture.width = 480;
        sizePicture.height = 960;
        return sizePicture;
    }

    @Override
    public Size calcVideoSize(int cameraType, int shortSide, int cameraAngle) {
        Size sizeVideo = new Size();
        sizeVideo.width = 320;
        sizeVideo.height = 1280;
        return sizeVideo;
    }

    @Override
    public void cameraBorder() {

    }

    @Override
    public void cameraBorderShow() {

    }
}
