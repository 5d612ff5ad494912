/*
 * Scales one border bitmap into a band across the top half-height of the frame and reports square
 * preview, picture and video sizes. It draws no grid lines, and none of the size methods read
 * cameraType or cameraAngle.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

public class HalfFrameBorder extends BaseBorder implements ILibCameraBorder {

    @Override
    public void drawBorder(Canvas canvas, Bitmap borderBitmap) {
        // The destination is side wide and side / 2 tall, and ratio is not used. Integer division
        // drops the remainder, so side 1081 gives a band 540 pixels tall.
        canvas.drawBitmap(borderBitmap, null, new Rect(0,0,super.side,super.side / 2), null);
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
