/*
 * Places four equal border cells in a two-by-two grid over a frame side wide and side times ratio
 * tall, one per drawBorder call chosen by style 1 to 4. Each bitmap is drawn at its own size at
 * its cell's top-left corner. When showGrid is set, the style 4 call also draws the outline and
 * both midlines over any cells drawn before it. Preview, picture and video share a 1:2
 * width-to-height shape and do not read cameraType.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

public class QuadGridRatioBorder extends BaseBorder implements ILibCameraBorder {

    @Override
    public void drawBorder(Canvas canvas, Bitmap borderBitmap) {
        // Styles run left to right, then top to bottom. Side 1000 with ratio 1.5 gives corners at
        // 0,0, 500,0, 0,750 and 500,750, and any other style draws nothing.
        switch (this.style) {
            case 1:
                canvas.drawBitmap(borderBitmap, 0.0f, 0.0f, null);
                return;
            case 2:
                canvas.drawBitmap(borderBitmap, this.side / 2.0f, 0.0f, null);
                return;
            case 3:
                canvas.drawBitmap(borderBitmap, 0.0f, (this.side * this.ratio) / 2.0f, null);
                return;
            case 4:
                canvas.drawBitmap(borderBitmap, this.side / 2.0f, (this.side * this.ratio) / 2.0f, null);
                if (showGrid) {
                    Paint paint = createPaint();
                    // Half the stroke width insets the four edge lines so that each stroke,
                    // centred on its path, stays fully inside the frame.
                    float lineSize = paint.getStrokeWidth() / 2.0f;
                    float start = lineSize + 0.0f;
                    canvas.drawLine(0.0f, start, this.side, start, paint);
                    canvas.drawLine(this.side - lineSize, 0.0f, this.side - lineSize, this.side * this.ratio, paint);
                    float bottom = (this.side * this.ratio) - lineSize;
                    canvas.drawLine(0.0f, bottom, this.side, bottom, paint);
                    canvas.drawLine(start, this.side * this.ratio, start, 0.0f, paint);
                    canvas.drawLine(0.0f, (this.side * this.ratio) / 2.0f, this.side, (this.side * this.ratio) / 2.0f, paint);
                    canvas.drawLine(this.side / 2, 0.0f, this.side / 2, this.side * this.ratio, paint);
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
        sizePreview.width = shortSide / 2;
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
        sizeVideo.width = 640;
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
