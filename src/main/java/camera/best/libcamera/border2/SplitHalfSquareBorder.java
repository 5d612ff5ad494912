/*
 * Composes a square frame of side by side from left and right halves. Style 1 draws the source at
 * the origin, and style 2 draws it at x side/2 and can add the square outline and the central
 * vertical divider. Preview, picture (960) and video (1024) sizes are all square.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

public class SplitHalfSquareBorder extends BaseBorder implements ILibCameraBorder {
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

                    // Half the stroke width, used to keep the top and left edge lines fully inside
                    // the square.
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

                    // Central divider, from top to bottom of the square.
                    pos = side/2f;
                    //竖
                    canvas.drawLine(pos, 0, pos, side, paint);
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
        // Square preview: both sides equal shortSide, with no padding or rounding.
        size.width = shortSide;
        size.height = shortSide;
        return size;
    }

    @Override
    public Size calcPictureSize(int cameraType, int shortSide){
        Size size = new Size();
        size.width = 960;
        // Height copies width, so changing the width alone keeps the picture square.
        size.height = size.width;
        return size;
    }

    @Override
    public Size calcVideoSize(int cameraType, int shortSide, int cameraAngle){
        Size size = new Size();
        size.width = 1024;
        size.height = size.width;
        return size;
    }
}
