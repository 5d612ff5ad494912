/*
 * Stretches one border bitmap over the whole frame, which is side wide and side times ratio tall,
 * and adds an optional outline along the frame edges. It reports square sizes for preview, picture
 * and video, and none of the size methods read cameraType. Preview squares the given short side,
 * picture is fixed at 960, and video squares the size argument.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

public class FullFrameAltBorder extends BaseBorder implements ILibCameraBorder {

    @Override
    public void drawBorder(Canvas canvas, Bitmap borderBitmap) {
        // A null source rect scales the whole bitmap into the destination rect. For example, side
        // 1080 with ratio 1.5 gives a destination from 0,0 to 1080,1620, with the height truncated
        // to an int.
        canvas.drawBitmap(borderBitmap, null, new Rect(0,0,super.side,(int)(super.side * super.ratio)), null);
        if (showGrid) {
            Paint paint = createPaint();
            // A stroke straddles its path, so each edge line sits half a stroke inside the frame
            // and stays fully visible.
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
    public Size calcPreviewSize(final int cameraType, final int shortSide) {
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
    public Size calcVideoSize(int cameraType, int shortSide, final int size) {
        Size videoSize = new Size();
        videoSize.width = size;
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
