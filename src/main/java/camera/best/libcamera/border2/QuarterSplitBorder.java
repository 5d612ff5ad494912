/*
 * Splits a frame into four equal columns, each side/4 wide, with height side/4 * ratio. Styles 1
 * to 4 draw the source bitmap in columns left to right, and only style 4 draws the grid: the outer
 * frame plus three column dividers. ratio must be set before drawing, since it alone fixes the
 * grid height. The preview width is a quarter of shortSide, pictures are 480x960 and video is
 * 320x1280.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

public class QuarterSplitBorder extends BaseBorder implements ILibCameraBorder {
    @Override
    public void drawBorder(Canvas canvas, Bitmap sourceBitmap) {
        switch(style){
            case 1:
                canvas.drawBitmap(sourceBitmap, 0, 0, null);
                break;
            case 2:
                // Column offsets are side/4, side/2 and 3*side/4: side 1000 gives x 250, 500 and
                // 750.
                canvas.drawBitmap(sourceBitmap, (float)side/4, 0, null);
                break;
            case 3:
                canvas.drawBitmap(sourceBitmap, (float)side/2, 0, null);
                break;
            case 4:
                canvas.drawBitmap(sourceBitmap, side*3/4f, 0, null);
                if(showGrid) {
                    Paint paint = createPaint();

                    // Half the stroke, used so that the top and left edge lines are fully inside
                    // the canvas.
                    float halfLen = paint.getStrokeWidth() / 2;

                    float pos = 0 + halfLen;
                    //横
                    canvas.drawLine(0, pos, side, pos, paint);
                    //竖
                    canvas.drawLine(side-halfLen, 0, side-halfLen, (float)side/4 * ratio, paint);

                    //横
                    canvas.drawLine(0, (float)side / 4 * ratio - halfLen, side, (float)side/4 * ratio - halfLen, paint);
                    //竖
                    canvas.drawLine(pos, (float)side/4 * ratio, pos, 0, paint);

                    // Three dividers at one, two and three quarters of side separate the four
                    // columns; each spans the full column height.
                    pos = (float)side/4;
                    //竖
                    canvas.drawLine(pos, 0, pos, (float)side/4 * ratio, paint);

                    pos = (float)side/4  * 2;
                    //竖
                    canvas.drawLine(pos, 0, pos, (float)side/4 * ratio, paint);

                    pos = (float)side/4  * 3;
                    //竖
                    canvas.drawLine(pos, 0, pos, (float)side/4 * ratio, paint);
                }
                break;
            // Empty default: a style outside 1 to 4 draws nothing.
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
        // Integer division truncates: 1001 gives width 250.
        size.width = shortSide / 4;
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
        size.width = 320;
        size.height = 1280;
        return size;
    }
}
