/*
 * Composes a 4:3 frame of width side and height side*4/3 from two vertically stacked halves. Style
 * 1 draws the source bitmap at the top. Style 2 draws it half the frame height down and, when
 * showGrid is set, outlines the frame and draws the horizontal divider. The preview size pads
 * shortSide up to a multiple of 3 and takes two thirds of it as width. Picture and video sizes are
 * a fixed 600x900.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

public class BottomHalf43Border extends BaseBorder implements ILibCameraBorder {
    @Override
    public void drawBorder(Canvas canvas, Bitmap sourceBitmap) {
        switch (style){
            case 1:
                canvas.drawBitmap(sourceBitmap, 0, 0, null);
                break;
            case 2:
                // Offset is half the 4:3 height: side 600 gives a height of 800 and a y offset of
                // 400.
                canvas.drawBitmap(sourceBitmap, 0, side*4f/3/2, null);

                if(showGrid) {
                    Paint paint = createPaint();
                    // Edge lines are drawn halfLen inside the frame so that the whole 10-pixel
                    // stroke lands on the canvas instead of half of it falling outside.
                    float halfLen = paint.getStrokeWidth() / 2;

                    float pos = 0 + halfLen;
                    //横
                    canvas.drawLine(0, pos, side, pos, paint);
                    //竖
                    canvas.drawLine(side-halfLen, 0, side-halfLen, side*4f/3, paint);

                    //横
                    canvas.drawLine(0, side*4f/3 - halfLen, side, side*4f/3 - halfLen, paint);
                    //竖
                    canvas.drawLine(pos, side*4f/3, pos, 0, paint);

                    // Divider at mid-height, matching the style 2 offset: 400 for side 600.
                    pos = side*4f/3/2;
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
        // 短边补齐为 3 的倍数
        int tmp = shortSide % 3;
        // Pads up to the next multiple of 3: 1000 % 3 = 1, so it becomes 1002 and the width is
        // 668.
        if (tmp == 1) {
            shortSide += 2;
        } else if (tmp == 2) {
            shortSide += 1;
        }
        // After padding, the integer division is exact, so no fraction is lost.
        size.width = shortSide * 2 / 3;
        size.height = shortSide;
        return size;
    }

    @Override
    public Size calcPictureSize(int cameraType, int shortSide){
        Size size = new Size();
        size.width = 600;
        size.height = 900;
        return size;
    }

    @Override
    public Size calcVideoSize(int cameraType, int shortSide, int cameraAngle){
        Size size = new Size();
        size.width = 600;
        size.height = 900;
        return size;
    }
}
