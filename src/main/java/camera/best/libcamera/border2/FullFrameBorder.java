/*
 * Fills the frame with one border bitmap scaled to side by side times ratio and, when showGrid is
 * set, outlines the frame edges. The sizes do not depend on cameraType. Preview is a square of the
 * given short side, picture and video are fixed squares of 960 and 1024, and the video method does
 * not read cameraAngle.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

public class FullFrameBorder extends BaseBorder implements ILibCameraBorder {

    @Override
    public void drawBorder(Canvas canvas, Bitmap borderBitmap) {
        // With a null source rect the full bitmap is scaled to fit the destination. The height
        // side times ratio is cut to an int, so side 1000 with ratio 1.333 yields 1333.
        canvas.drawBitmap(borderBitmap, null, new Rect(0,0,super.side,(int)(super.side * super.ratio)), null);
        if (showGrid) {
            Paint paint = createPaint();
            // Half the stroke width is the inset that keeps each edge line, which straddles its
            // path, wholly on the canvas.
            float lineSize = paint.getStrokeWidth() / 2.0f;
            float start = 0.0f + lineSize;
            canvas.drawLine(0.0f, start, this.side, start, paint);
            canvas.drawLine(this.side - lineSize, 0.0f, this.side - lineSize, this.side * this.ratio, paint);
            float bottom = (this.side * this.ratio) - lineSize;
            canvas.drawLine(0.0f, bottom, this.side, bottom, paint);
            canvas.drawLine(start, this.side * this.ratio, start, 0.0f, paint);
        }
    }

    @Override
    public Size calcPreviewSize(int cameraType, int shortSide) {
        Size sizePreview = new Size();
        sizePreview.width = shortSide;
        sizePreview.height = shortSide;
        return sizePreview;
    }

    @Override
    public Size calcPictureSize(int cameraType, int shortSide) {
        Size sizePicture = new Size();
        sizePicture.width = 960;
        sizePicture.height = sizePicture.width;
        return sizePicture;
    }

    @Override
    public Size calcVideoSize(int cameraType, int shortSide, int cameraAngle) {
        Size videoSize = new Size();
        videoSize.width = 1024;
        videoSize.height = videoSize.width;
        return videoSize;
    }

    @Override
    public void cameraBorder() {

    }

    @Override
    public void cameraBorderShow() {

    }
}
