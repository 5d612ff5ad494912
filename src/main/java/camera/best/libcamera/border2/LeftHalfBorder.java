/*
 * Composes a frame of width side and height side*ratio from a top and a bottom half. Style 1 draws
 * the source at the origin, and style 2 draws it half the frame height down. The grid outlines the
 * frame and draws a vertical line at side/2 plus a horizontal divider across the left half only.
 * ratio must be set before drawing: while it is 0, style 2 draws at y 0 and the grid collapses to
 * zero height. Sizes are half-width preview, 480x960 pictures and 640x1280 video.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

public class LeftHalfBorder extends BaseBorder implements ILibCameraBorder {
    @Override
    public void drawBorder(Canvas canvas, Bitmap sourceBitmap) {
        switch (style) {
            case 1:
                canvas.drawBitmap(sourceBitmap, 0, 0, null);
                break;
            case 2:
                // Half the frame height: side 1000 with ratio 1.5 places the bitmap at y 750.
                canvas.drawBitmap(sourceBitmap, 0, side * ratio / 2, null);

                if (showGrid) {
                    Paint paint = createPaint();

                    // Half the stroke width, used to pull the top and left edge lines inward so
                    // their full width is visible.
                    float halfLen = paint.getStrokeWidth() / 2;

                    float pos = 0 + halfLen;
                    //横
                    canvas.drawLine(0, pos, side, pos, paint);
                    //竖
                    canvas.drawLine(side / 2 - halfLen, 0, side / 2 - halfLen, side * ratio, paint);

                    //横
                    canvas.drawLine(0, side * ratio - halfLen, side, side * ratio - halfLen, paint);
                    //竖
                    canvas.drawLine(pos, side * ratio, pos, 0, paint);

                    // Mid-height of the frame, where the style 2 bitmap begins.
                    pos = (side * ratio) / 2;
                    //横
                    canvas.drawLine(0, pos, side/2f, pos, paint);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void cameraBorderShow() {

    }

    @Override
    public void cameraBorder() {

    }


    @Override
    public Size calcPreviewSize(int cameraType, int shortSide){
        Size size = new Size();
        // Integer division truncates: a shortSide of 1081 gives width 540.
        size.width = shortSide / 2;
        size.height = shortSide;
        return size;
    }

    @Override
    public Size calcPictureSize(int cameraType, int shortSide){
        Size size = new Size();
        size.width = 480;
        size.height = 960;
        return size;
    }

    @Override
    public Size calcVideoSize(int cameraType, int shortSide, int cameraAngle){
        Size size = new Size();
        size.width = 640;
        size.height = 1280;
        return size;
    }
}
