/*
 * Composes a square frame (side by side) from top and bottom halves. Style 1 draws the source at
 * the origin, and style 2 draws it at y side/2 and can add the square outline and the horizontal
 * divider. The preview is half as wide as shortSide, pictures are 480x960 and video is 640x1280.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

public class TopHalfBorder extends BaseBorder implements ILibCameraBorder {

    @Override
    public void drawBorder(Canvas canvas, Bitmap sourceBitmap) {

        switch (style){
            case 1:
                canvas.drawBitmap(sourceBitmap, 0, 0, null);
                break;
            case 2:
                // Bottom half begins at y side/2: side 1000 gives y 500.
                canvas.drawBitmap(sourceBitmap, 0, (float) side/2, null);
                if(showGrid) {
                    Paint paint = createPaint();

                    // Edge lines sit half the stroke inside the square so their full width shows.
                    float halfLen = paint.getStrokeWidth() / 2;

                    float pos = 0 + halfLen;
                    //横
                    canvas.drawLine(0, pos, side, pos, paint);
                    //竖
                    canvas.drawLine(side-halfLen, 0, side-halfLen, side, paint);

                    //横
                    canvas.drawLine(0, side - halfLen, side, side - halfLen, paint);
                    //竖
                    canvas.drawLine(pos, side, pos, 0, paint);

                    // Horizontal divider at mid-height, matching the style 2 offset.
                    pos = side/2f;
                    //横
                    canvas.drawLine(0, pos, side, pos, paint);
                }
                break;
            default:break;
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
        // Integer division truncates: 1081 gives width 540.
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
