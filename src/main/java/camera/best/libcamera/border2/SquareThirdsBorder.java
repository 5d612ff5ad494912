/*
 * Border that splits a square of side by side into three horizontal strips, each side/3 tall; each
 * call draws one strip, chosen by style, with an optional outline and third lines added after the
 * last strip. Every size returned keeps the width at one third of the height: the preview from the
 * rounded short side, the picture at 360x1080 and the video at 480x1440.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

public class SquareThirdsBorder extends BaseBorder implements ILibCameraBorder {

    @Override
    public void drawBorder(Canvas canvas, Bitmap borderBitmap) {
        // With side 300, styles 1, 2 and 3 place the bitmap at y 0, 100 and 200; any other style
        // draws nothing.
        switch (style) {
            case 1:
                canvas.drawBitmap(borderBitmap, 0, 0, null);
                break;
            case 2:
                canvas.drawBitmap(borderBitmap, 0, side / 3f, null);
                break;
            case 3:
                canvas.drawBitmap(borderBitmap, 0, side * 2f / 3, null);
                // Drawn only after the last strip, so it lies over all three; the outline is inset
                // by half the stroke width so it stays inside the square.
                if (showGrid) {
                    Paint p = createPaint();
                    float lineWidth = p.getStrokeWidth();
                    float start = 0.0f + lineWidth / 2;
                    canvas.drawLine(0, start, side, start, p);
                    canvas.drawLine(side - lineWidth / 2, 0, side - lineWidth / 2, side, p);//画竖线（右。。）
                    canvas.drawLine(0, side - lineWidth / 2, side, side - lineWidth / 2, p);
                    canvas.drawLine(start, side, start, 0, p);
                    canvas.drawLine(0, side / 3f, side, side / 3f, p);
                    canvas.drawLine(0, side / 3f * 2, side, side / 3f * 2, p);
                }
                break;
        }
    }

    @Override
    public Size calcPreviewSize(int cameraType, int shortSide) {
        Size size = new Size();
        // round the height up to a multiple of 3
        int roundedHeight = shortSide;
        // For example, shortSide 1000 leaves remainder 1, so the height becomes 1002 and the width
        // 334; 1001 also becomes 1002, and 999 stays as it is.
        if (shortSide % 3 == 1) {
            roundedHeight = shortSide + 2;
        } else if (shortSide % 3 == 2){
            roundedHeight = shortSide + 1;
        }

        // Rounding first makes this division exact, so the width is exactly one third of the
        // height.
        size.width = roundedHeight / 3;
        size.height = roundedHeight;
        return size;
    }

    @Override
    public Size calcPictureSize(int cameraType, int shortSide) {
        Size size = new Size();
        // Fixed sizes that ignore the arguments, in the same 1:3 proportion as the preview.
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
