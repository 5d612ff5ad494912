/*
 * Splits a 4:3 frame (width side, height side*4/3) into an upper part two thirds high and a bottom
 * strip one third high. Style 1 draws the source bitmap at the top. Style 2 draws it at the
 * strip's top edge and can add the frame outline and the strip divider. getRatio and the size
 * methods choose between a wider and a narrower layout by cameraType.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

/**
 *<br>简述: 底部预留一个小条 - 预览的图只占画面的大部分
 *<br>详细描述: 固定 4:3 的边框
 */
public class BottomStripBorder extends BaseBorder implements ILibCameraBorder{

    @Override
    public void cameraBorderShow() {

    }

    @Override
    public void cameraBorder() {

    }

    @Override
    public void drawBorder(Canvas canvas, Bitmap sourceBitmap){

        switch (style){
            case 1:
                canvas.drawBitmap(sourceBitmap, 0, 0, null);
                break;
            case 2:
                // Strip starts at two thirds of the 4:3 height: side 600 gives height 800 and y
                // 533.33.
                canvas.drawBitmap(sourceBitmap, 0, side*4f/3/3*2, null);

                if(showGrid) {
                    Paint paint = createPaint();
                    // Insets the edge lines by half the stroke so the full line width stays on the
                    // canvas.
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

                    // Divider matches the style 2 offset, so the grid line runs along the strip's
                    // top edge.
                    pos = side*4f/3/3*2;
                    //横
                    canvas.drawLine(0, pos, side, pos, paint);
                }
                break;
            default:break;
        }
    }

    @Override
    public float getRatio(int cameraType) {
        // Any positive cameraType returns 4/9; 0 and negative values get the base class's -1.
        if (cameraType > 0) {
            return (float) 4/9;
        }else {
            return super.getRatio(cameraType);
        }
    }

    @Override
    public Size calcPreviewSize(int cameraType, int shortSide){
        Size size = new Size();

        // cameraType 1 gets twice the width of every other type: 8/9 versus 4/9 of shortSide.
        if(cameraType == 1) {
            // Adding 0.99 before truncation rounds up any fraction above 0.01 and leaves whole
            // results unchanged. For example, 1000 * 8/9 = 888.89 becomes 889, while 900 * 8/9 =
            // 800 stays 800.
            size.width = (int) (shortSide * 8f / 9 + 0.99f);
        }else{
            size.width = (int)(shortSide * 4f / 9 + 0.99f);
        }
        size.height = shortSide;
        return size;
    }

    @Override
    public Size calcPictureSize(int cameraType, int shortSide){
        Size size = new Size();
        // 800 and 400 are 8/9 and 4/9 of the 900 height, matching the preview proportions for the
        // same cameraType.
        if(cameraType == 1){
            size.width = 800;
        }else{
            size.width = 400;
        }
        size.height = 900;
        return size;
    }

    @Override
    public Size calcVideoSize(int cameraType, int shortSide, int cameraAngle){
        Size size = new Size();
        if(cameraType == 1){
            size.width = 800;
        }else{
            size.width = 400;
        }
        size.height = 900;
        return size;
    }

}
