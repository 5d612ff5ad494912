/*
 * Draws six border bitmaps in three columns and two rows, one cell per drawBorder call chosen by
 * style 1 to 6, left to right and then top to bottom. The frame is side wide and side * 4 / 3
 * tall, ignoring the inherited ratio. No grid lines are drawn, even when showGrid is set. Preview,
 * picture and video are all 1:2 width to height.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

public class SixGridBorder extends BaseBorder implements ILibCameraBorder {

    @Override
    public void drawBorder(Canvas canvas, Bitmap borderBitmap) {
        // With side 900 the frame is 1200 tall and each row 600, so cells start at x 0, 300 or 600
        // and y 0 or 600. Styles outside 1 to 6 draw nothing.
        switch (this.style) {
            case 1:
                canvas.drawBitmap(borderBitmap, 0.0f, 0.0f, null);
                return;
            case 2:
                canvas.drawBitmap(borderBitmap, this.side / 3.0f, 0.0f, null);
                return;
            case 3:
                canvas.drawBitmap(borderBitmap, (this.side * 2) / 3.0f, 0.0f, null);
                return;
            case 4:
                canvas.drawBitmap(borderBitmap, 0.0f, ((this.side * 4.0f) / 3.0f) / 2.0f, null);
                return;
            case 5:
                canvas.drawBitmap(borderBitmap, this.side / 3.0f, ((this.side * 4.0f) / 3.0f) / 2.0f, null);
                return;
            case 6:
                canvas.drawBitmap(borderBitmap, (this.side * 2) / 3.0f, ((this.side * 4.0f) / 3.0f) / 2.0f, null);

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
