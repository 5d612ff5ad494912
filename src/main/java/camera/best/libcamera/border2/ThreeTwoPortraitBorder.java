/*
 * Splits a canvas side wide and side*4/3 tall into a full-width top half and a bottom half cut
 * into two quarters, drawing one bitmap per drawBorder call at the origin chosen by style from
 * BaseBorder. When showGrid is set, the style-3 call draws the outline and dividers. getRatio
 * returns 4/3 for positive camera types and defers to BaseBorder otherwise, while the size methods
 * all give a frame two thirds as wide as it is tall.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

/**
 * 3:2 Portraits(竖版)
 */

public class ThreeTwoPortraitBorder extends BaseBorder implements ILibCameraBorder {

    @Override
    public void drawBorder(Canvas canvas, Bitmap bitmap) {
        // style 1 fills the top half, 2 the bottom-left quarter starting halfway down, 3 the
        // bottom-right quarter; other values draw nothing.
        switch (style){
            case 1:
                canvas.drawBitmap(bitmap,0,0,null);
                break;
            case 2:
                canvas.drawBitmap(bitmap,0,side*4f/3f/2f,null);
                break;
            case 3:
                canvas.drawBitmap(bitmap,side/2f,side*4f/3f/2f,null);
                // The grid comes after the third bitmap, so its lines sit over it.
                if(showGrid){
                    Paint paint = createPaint();
                    // Insetting by half the stroke keeps the outline strokes fully inside the
                    // canvas.
                    float linewidth = paint.getStrokeWidth()/2;
                    float startx=linewidth;
                    float starty=linewidth;
                    canvas.drawLine(0,starty,side,starty,paint);
                    canvas.drawLine(side-linewidth,0,side-linewidth,side*4f/3f,paint);
                    canvas.drawLine(0,side*4f/3f-linewidth,side,side*4f/3f-linewidth,paint);
                    canvas.drawLine(startx,side*4f/3f,startx,0,paint);
                    canvas.drawLine(0,side*4f/3f/2f,side,side*4f/3f/2f,paint);
                    // The vertical divider covers only the bottom half.
                    canvas.drawLine(side/2f,side*4f/3f/2f,side/2f,side*4f/3f,paint);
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

    @Override
    public float getRatio(int cameraType) {
        if (cameraType>0){
            return 4f/3f;
        }
        else {
            return super.getRatio(cameraType);
        }
    }

    @Override
    public Size calcPreviewSize(int cameraType,int shortSide) {
        Size size = new Size();
        // Rounding up to a multiple of 3 keeps shortSide*2/3 exact: 1000 becomes 1002, giving 668 x
        // 1002.
        if (shortSide%3==1){
            shortSide+=2;
        }
        else if (shortSide%3==2){
            shortSide+=1;
        }
        size.width = shortSide*2/3;
        size.height = shortSide;
        return size;
    }

    /**
     * Fixed 600 x 900 regardless of cameraType or shortSide; calcVideoSize returns the same.
     */
    @Override
    public Size calcPictureSize(int cameraType,int shortSide) {
        Size size = new Size();
        size.width = 600;
        size.height = 900;
        return size;
    }

    @Override
    public Size calcVideoSize(int cameraType,int shortSide,int cameraAngle) {
        Size size = new Size();
        size.width = 600;
        size.height = 900;
        return size;
    }
}
