/*
 * Splits a square frame (side by side) into an upper part two thirds high and a bottom strip one
 * third high. Style 1 draws the source at the top, and style 2 draws it at the strip's top edge
 * and can add the outline and the divider. getRatio and the size methods pick the wide layout for
 * cameraType 1 and the narrow one for 2. Any other type leaves the width at -1.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

/**
 *<br>简述: 三分竖条
 */
public class ThirdsStripBorder extends BaseBorder implements ILibCameraBorder {
    @Override
    public void drawBorder(Canvas canvas, Bitmap sourceBitmap) {
        switch (style){
            case 1:
                canvas.drawBitmap(sourceBitmap, 0, 0, null);
                break;
            case 2:
                // Strip starts at two thirds of side: side 900 gives y 600.
                canvas.drawBitmap(sourceBitmap, 0, side/3f*2, null);
                if(showGrid) {
                    Paint paint = createPaint();

                    // Half the stroke width, so the top and left edge lines are drawn entirely
                    // within the square.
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

                    // Divider along the strip's top edge, matching the style 2 offset.
                    pos = side/3f*2;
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
    public float getRatio(int cameraType) {
        // Any positive cameraType returns 1/3; 0 and negative values get the base default of -1.
        if (cameraType > 0) {
            return (float) 1/3;
        }else {
            return super.getRatio(cameraType);
        }
    }

    @Override
    public Size calcPreviewSize(int cameraType, int shortSide){
        Size size = new Size();

        // 短边补齐为 3 的倍数
        int tmp;
        // Pads shortSide up to a multiple of 3 so that thirds are whole: 1000 becomes 1002.
        tmp = shortSide % 3;
        if (tmp == 1) {
            shortSide += 2;
        } else if (tmp == 2) {
            shortSide += 1;
        }

        // Type 1 takes two thirds and type 2 one third of the padded side: 1002 gives 668 or 334.
        // Any other type keeps width -1.
        if (cameraType == 1) {
            size.width = shortSide / 3 * 2;
        } else if (cameraType == 2) {
            size.width = shortSide / 3 ;
        }

        size.height = shortSide;
        return size;
    }

    @Override
    public Size calcPictureSize(int cameraType, int shortSide){
        Size size = new Size();

        // 683 and 341 are two thirds and one third of the 1024 height, rounded to whole pixels
        // from 682.67 and 341.33.
        if(cameraType == 1) {
            size.width = 683;
        }else if(cameraType == 2){
            size.width = 341;
        }
        size.height = 1024;
        return size;
    }

    @Override
    public Size calcVideoSize(int cameraType, int shortSide, int cameraAngle){
        Size size = new Size();
        if(cameraType == 1) {
            size.width = 683;
        }else if(cameraType == 2){
            size.width = 341;
        }
        size.height = 1024;
        return size;
    }
}
