/*
 * Places the source bitmap in one of four cells of a 4:3 frame (width side, height side*4/3). The
 * top row is split at two thirds of the width, and the bottom row is split in half. Styles 1 to 4
 * select the cell, and only style 4 draws the grid outlining all four cells. getRatio returns 2
 * for cameraType 1 and 4/3 for any other type. The preview size pads shortSide to a multiple of 3
 * and takes two thirds as width; picture and video sizes are a fixed 600x900.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

public class MultiPositionBorder extends BaseBorder implements ILibCameraBorder {
    @Override
    public void drawBorder(Canvas canvas, Bitmap sourceBitmap) {
        switch (style){
            case 1:
                canvas.drawBitmap(sourceBitmap, 0, 0, null);
                break;
            case 2:
                // Top-right cell, starting at two thirds of the width: side 900 gives x 600.
                canvas.drawBitmap(sourceBitmap, (float) side * 2 / 3, 0, null);
                break;
            case 3:
                // Bottom-left cell, starting at half the 4:3 height: side 900 gives y 600.
                canvas.drawBitmap(sourceBitmap, 0, side*4f/3/2, null);
                break;
            case 4:
                // Bottom-right cell: side 900 gives (450, 600).
                canvas.drawBitmap(sourceBitmap, side/2f, side*4f/3/2, null);

                if(showGrid) {
                    Paint paint = createPaint();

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

                    pos = side*4f/3/2;
                    //横
                    canvas.drawLine(0, pos, side, pos, paint);

                    // The vertical at side/2 runs only from mid-height down, splitting the bottom
                    // row.
                    pos = side/2f;
                    //竖
                    canvas.drawLine(pos, side*4f/3/2, pos, side*4f/3, paint);

                    // The vertical at two thirds of side runs only in the top half, splitting the
                    // top row unevenly, unlike the bottom row.
                    pos = side / 3f * 2;
                    //竖
                    canvas.drawLine(pos, 0, pos, side * 4f / 3 / 2, paint);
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
    public float getRatio(int cameraType) {
        // Unlike the other overrides, 0 and negative cameraType values fall into the 4/3 branch
        // instead of the base default.
        if (cameraType == 1) {
            return 2;
        } else {
            return (float) 4 / 3;
        }
    }

    @Override
    public Size calcPreviewSize(int cameraType, int shortSide){
        Size size = new Size();
        // 短边补齐为 3 的倍数
        int tmp;
        tmp = shortSide % 3;
        // Pads up to the next multiple of 3 so that the width is exact: 1000 becomes 1002, giving
        // width 668.
        if (tmp == 1) {
            shortSide += 2;
        } else if (tmp == 2) {
            shortSide += 1;
        }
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
