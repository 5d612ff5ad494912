/*
 * Border made of three strips stacked over an area side wide and side*4/3 tall; each call draws
 * one strip, chosen by style. The preview width is shortSide*4/9, and the fixed picture and video
 * sizes keep the same 4:9 proportion.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

public class FourThreeBorder2 extends BaseBorder implements ILibCameraBorder {

    @Override
    public void drawBorder(Canvas canvas, Bitmap borderBitmap) {
        // Each style draws its bitmap at the top of one third of the height. With side 300 the
        // height is 400, so styles 1, 2 and 3 draw at y 0, 133.3 and 266.7; any other style draws
        // nothing.
        switch (style) {
            case 1:
                canvas.drawBitmap(borderBitmap, 0, 0, null);
                break;
            case 2:
                canvas.drawBitmap(borderBitmap, 0, side * 4f / 3 / 3, null);
                break;
            case 3:
                canvas.drawBitmap(borderBitmap, 0, side * 4f / 3 * 2 / 3, null);
                // The grid is drawn only with style 3, after the last strip. It is an outline
                // inset by half the stroke width so it stays inside the area, plus two lines on
                // the strip boundaries.
                if (showGrid) {
                    Paint p = createPaint();
                    float lineWidth = p.getStrokeWidth();
                    float start = 0.0f + lineWidth / 2;
                    canvas.drawLine(0, start, side, start, p);
                    canvas.drawLine(side - lineWidth / 2, 0, side - lineWidth / 2, side * 4f / 3, p);//画竖线（右。。）
                    canvas.drawLine(0, side * 4f / 3 - lineWidth / 2, side, side * 4f / 3 - lineWidth / 2, p);
                    canvas.drawLine(start, side * 4f / 3, start, 0, p);
                    canvas.drawLine(0, side * 4f / 3 / 3, side, side * 4f / 3 / 3, p);
                    canvas.drawLine(0, side * 4f / 3 / 3 * 2, side, side * 4f / 3 / 3 * 2, p);
                }
                break;
        }
    }

    @Override
    public Size calcPreviewSize(int cameraType, int shortSide) {
        Size size = new Size();
        // Adding 0.99 before truncating rounds up: shortSide 1000 gives 444.4 and then 445, while
        // 900 gives exactly 400.
        size.width = (int) (shortSide * 4f / 9f + 0.99f);
        size.height = shortSide;
        return size;
    }

    @Override
    public Size calcPictureSize(int cameraType, int shortSide) {
        Size size = new Size();
        // Fixed size that ignores the arguments.
        size.width = 400;
        size.height = 900;
        return size;
    }

    @Override
    public Size calcVideoSize(int cameraType, int shortSide, int cameraAngle) {
        Size size = new Size();
        size.width = 400;
        size.height = 900;
        return size;
    }

    @Override
    public void cameraBorder() {

    }

    @Override
    public void cameraBorderShow() {

    }
}
