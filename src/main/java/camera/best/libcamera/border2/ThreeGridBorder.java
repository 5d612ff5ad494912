/*
 * Border that splits an area side wide and side*ratio tall into three horizontal strips and draws
 * one strip per call, chosen by style. After the last strip it can add an outline and the two
 * dividing lines. Every size returned keeps the width at one third of the height.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

public class ThreeGridBorder extends BaseBorder implements ILibCameraBorder {

    @Override
    public void drawBorder(Canvas canvas, Bitmap borderBitmap) {
        // With side 300 and ratio 2 the area is 600 tall, so styles 1, 2 and 3 place the bitmap at
        // y 0, 200 and 400; any other style draws nothing.
        switch (style) {
            case 1:
                canvas.drawBitmap(borderBitmap, 0, 0, null);
                break;
            case 2:
                canvas.drawBitmap(borderBitmap, 0, side * ratio / 3f, null);
                break;
            case 3:
                canvas.drawBitmap(borderBitmap, 0, 2 * side * ratio / 3f, null);
                // The outline is moved in by half the stroke width so the whole stroke stays
                // inside the side by side*ratio area; the inner lines sit on the strip boundaries.
                if (showGrid) {
                    Paint p = createPaint();
                    float lineWidth = p.getStrokeWidth();
                    float start = 0.0f + lineWidth / 2;
                    canvas.drawLine(0, start, side, start, p);
                    canvas.drawLine(side - lineWidth / 2, 0, side - lineWidth / 2, side * ratio, p);//画竖线（右。。）
                    canvas.drawLine(0, side * ratio - lineWidth / 2, side, side * ratio - lineWidth / 2, p);
                    canvas.drawLine(start, side * ratio, start, 0, p);
                    canvas.drawLine(0, side * ratio / 3f, side, side * ratio / 3f, p);
                    canvas.drawLine(0, 2 * side * ratio / 3f, side, 2 * side * ratio / 3f, p);
                }
                break;
        }
    }

    @Override
    public Size calcPreviewSize(int cameraType, int shortSide) {
        Size size = new Size();
        // round the height up to a multiple of 3
        int roundedHeight = shortSide;
        // For shortSide 1000 (remainder 1) the height becomes 1002 and the width 334; 1001
        // (remainder 2) also becomes 1002.
        if (shortSide % 3 == 1) {
            roundedHeight = shortSide + 2;
        } else if (shortSide % 3 == 2){
            roundedHeight = shortSide + 1;
        }

        // The preview size depends only on shortSide, not on ratio.
        size.width = roundedHeight / 3;
        size.height = roundedHeight;
        return size;
    }

    @Override
    public Size calcPictureSize(int cameraType, int shortSide) {
        Size size = new Size();
        // Fixed 1:3 sizes that ignore every argument.
        size.width = 360;
        size.height = 1080;
        return size;
    }

    @Override
    public Size calcVideoSize(int cameraType, int shortSide, int cameraAngle) {
        Size size = new Size();
        size.width = 480;
        size.height = 1440;
        return size;
    }

    @Override
    public void cameraBorder() {

    }

    @Override
    public void cameraBorderShow() {

    }
}
