/*
 * Divides a canvas side wide and side*4/3 tall into a full-height right half and a left column cut
 * at two thirds of the height, drawing one bitmap per drawBorder call at the origin chosen by
 * style from BaseBorder. With showGrid set, the style-3 call draws the outline and dividers over
 * the bitmaps. cameraType 1, 2 and any other value each select their own width at a common height
 * in the size methods.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

/**
 * 4:3三格混合
 */

public class MixedFourThreeBorder extends BaseBorder implements ILibCameraBorder {

    @Override
    public void drawBorder(Canvas canvas, Bitmap bitmap) {
        // style 1 draws at the top-left, 2 at two thirds down the left column, 3 at the top of the
        // right half; other values draw nothing.
        switch (style){
            case 1:
                canvas.drawBitmap(bitmap,0,0,null);
                break;
            case 2:
                canvas.drawBitmap(bitmap,0,side*4f/3f/3f*2f,null);
                break;
            case 3:
                canvas.drawBitmap(bitmap,side/2f,0,null);
                if(showGrid){
                    Paint paint = createPaint();
                    float linewidth = paint.getStrokeWidth()/2;
                    float startx=linewidth;
                    float starty=linewidth;
                    canvas.drawLine(0,starty,side,starty,paint);
                    canvas.drawLine(side-linewidth,0,side-linewidth,side*4f/3f,paint);
                    canvas.drawLine(0,side*4f/3f-linewidth,side,side*4f/3f-linewidth,paint);
                    canvas.drawLine(startx,side*4f/3f,startx,0,paint);
                    canvas.drawLine(side/2f,0,side/2f,side*4f/3f,paint);
                    // The horizontal divider stops at the centre line, splitting only the left
                    // column.
                    canvas.drawLine(0,side*4f/3f/3f*2f,side/2f,side*4f/3f/3f*2f,paint);
                }
                break;
        }
    }

    @Override
    public void cameraBorder() {

    }

    @Override
    public void cameraBorderShow() {

    }

    /**
     * cameraType 1 gives 8/9; every other value, including 2 and 0, gives 8/3.
     */
    @Override
    public float getRatio(int cameraType) {
        if (cameraType==1){
            return 8f/9f;
        }
        else {
            return 8f/3f;
        }
    }

    /**
     * The +0.99 before the cast rounds fractions up: shortSide 900 gives exactly 800, 400 or 1200
     * for cameraType 1, 2 or other, while 1000 gives 889 for cameraType 1.
     */
    @Override
    public Size calcPreviewSize(int cameraType,int shortSide) {
        Size size = new Size();
        if (cameraType==1){
            size.width = (int)(shortSide*8f/9f+0.99f);
        }
        else if (cameraType==2){
            size.width = (int)(shortSide*4f/9f+0.99f);
        }
        else {
            size.width = (int)(shortSide*4f/3f+0.99f);
        }
        size.height = shortSide;
        return size;
    }

    /**
     * Fixed widths 800, 400 or 1200 at height 900, matching what the preview yields for shortSide
     * 900; shortSide is ignored here and in calcVideoSize.
     */
    @Override
    public Size calcPictureSize(int cameraType,int shortSide) {
        Size size = new Size();
        if (cameraType==1){
            size.width = 800;
        }
        else if (cameraType==2){
            size.width = 400;
        }
        else {
            size.width = 1200;
        }
        size.height = 900;
        return size;
    }

    @Override
    public Size calcVideoSize(int cameraType,int shortSide,int cameraAngle) {
        Size size = new Size();
        if (cameraType==1){
            size.width = 800;
        }
        else if (cameraType==2){
            size.width = 400;
        }
        else {
            size.width = 1200;
        }
        size.height = 900;
        return size;
    }
}
