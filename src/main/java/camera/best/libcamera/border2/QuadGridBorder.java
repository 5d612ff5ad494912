/*
 * Lays out four border bitmaps in a square frame of side by side, drawing one cell per drawBorder
 * call picked by style 1 to 4. The top row is split at two thirds of the width and the bottom row
 * at one half. Only the style 4 call draws the outline and dividers. Preview, picture and video
 * are all 1:2 width to height, and getRatio is the only method here that reads cameraType.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

public class QuadGridBorder extends BaseBorder implements ILibCameraBorder {

    @Override
    public void drawBorder(Canvas canvas, Bitmap borderBitmap) {
        // Style 2 starts at two thirds of the width, while the lower row splits at half. With side
        // 900 the cells start at 0,0, 600,0, 0,450 and 450,450. Any other style draws nothing.
        switch (this.style) {
            case 1:
                canvas.drawBitmap(borderBitmap, 0.0f, 0.0f, null);
                return;
            case 2:
                canvas.drawBitmap(borderBitmap, (this.side * 2.0f) / 3.0f, 0.0f, null);
                return;
            case 3:
                canvas.drawBitmap(borderBitmap, 0.0f, this.side / 2.0f, null);
                return;
            case 4:
                canvas.drawBitmap(borderBitmap, this.side / 2.0f, this.side / 2.0f, null);
                if (showGrid) {
                    Paint paint = createPaint();
                    float lineSize = paint.getStrokeWidth() / 2.0f;
                    float start = lineSize + 0.0f;
                    canvas.drawLine(0.0f, start, this.side, start, paint);
                    // The frame height used for these lines is side itself rather than side times
                    // ratio, so the outline is square.
                    canvas.drawLine(this.side - lineSize, 0.0f, this.side - lineSize, this.side, paint);
                    float bottom = this.side - lineSize;
                    canvas.drawLine(0.0f, bottom, this.side, bottom, paint);
                    canvas.drawLine(start, this.side, start, 0.0f, paint);
                    canvas.drawLine(0.0f, this.side / 2.0f, this.side, this.side / 2.0f, paint);
                    // The divider at half width spans only the lower row, and the one at two
                    // thirds spans only the upper row, matching the cell offsets above.
                    canvas.drawLine(this.side / 2.0f, this.side / 2.0f, this.side / 2.0f, this.side, paint);
                    canvas.drawLine(this.side / 3.0f * 2.0f, 0.0f, this.side / 3.0f * 2.0f, this.side / 2.0f, paint);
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
        // Integer division applies here, so short side 1081 gives width 540.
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
    public float getRatio(final int cameraType){
        // Only cameraType 1 gives the taller ratio of 1.5; every other value gives 1.0.
        if(cameraType==1){
            return 3.0f/2.0f;
        }
        return 1.0f;
    }

    @Override
    public void cameraBorder() {

    }

    @Override
    public void cameraBorderShow() {

    }
}
