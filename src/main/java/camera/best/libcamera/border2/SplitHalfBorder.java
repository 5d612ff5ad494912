/*
 * Composes a frame of width side and height side*ratio from left and right halves. Style 1 draws
 * the source at the origin, and style 2 draws it at x side/2 and can add the frame outline and the
 * central divider. ratio has to be set before drawing, or the grid has zero height. The preview is
 * half as wide as shortSide, pictures are 480x960 and video is 640x1280.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

public class SplitHalfBorder extends BaseBorder implements ILibCameraBorder {
    @Override
    public void drawBorder(Canvas canvas, Bitmap sourceBitmap) {
        switch(style) {
            case 1:
                canvas.drawBitmap(sourceBitmap, 0, 0, null);
                break;
            case 2:
                // Right half begins at x side/2: side 1000 gives x 500.
                canvas.drawBitmap(sourceBitmap, (float) side / 2, 0, null);
                if(showGrid) {
                    Paint paint = createPaint();

                    // Edge lines are inset by half the stroke so that the whole line width is
                    // drawn on the canvas.
                    float halfLen = paint.getStrokeWidth() / 2;

                    float pos = 0 + halfLen;
                    //横
                    canvas.drawLine(0, pos, side, pos, paint);
                    //竖
                    canvas.drawLine(side-halfLen, 0, side-halfLen, side*ratio, paint);

                    //横
                    canvas.drawLine(0, side*ratio - halfLen, side, side*ratio - halfLen, paint);
                    //竖
                    canvas.drawLine(pos, side*ratio, pos, 0, paint);

                    // Central vertical divider, spanning the full height side*ratio.
                    pos = side/2f;
                    //竖
                    canvas.drawLine(pos, 0, pos, side*ratio, paint);
                }
                break;
            default:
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
        // Integer division truncates odd values: 1081 gives 540.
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
