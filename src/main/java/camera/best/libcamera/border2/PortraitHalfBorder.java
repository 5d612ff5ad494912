/*
 * Splits a square canvas of size side into a full-width top half and a bottom half cut into two
 * quarters, drawing one bitmap per drawBorder call at the origin picked by style from BaseBorder.
 * When showGrid is set, the style-3 call also draws the outline and dividers. getRatio returns 1
 * for positive camera types, and all the size methods give a frame half as wide as it is tall.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

/**
 * 1:2 Portraits(竖版)
 */

public class PortraitHalfBorder extends BaseBorder implements ILibCameraBorder {

    @Override
    public void drawBorder(Canvas canvas, Bitmap bitmap) {
        // style 1 fills the top half, 2 the bottom-left quarter and 3 the bottom-right quarter;
        // other values draw nothing.
        switch (style){
            case 1:
                canvas.drawBitmap(bitmap,0,0,null);
                break;
            case 2:
                canvas.drawBitmap(bitmap,0,side/2f,null);
                break;
            case 3:
                canvas.drawBitmap(bitmap,side/2f,side/2f,null);
                if(showGrid){
                    Paint paint = createPaint();
                    // The outline is inset by half the stroke so no part of it is clipped at the
                    // edges.
                    float linewidth = paint.getStrokeWidth()/2;
                    float startx=linewidth;
                    float starty=linewidth;
                    canvas.drawLine(0,starty,side,starty,paint);
                    canvas.drawLine(side-linewidth,0,side-linewidth,side,paint);
                    canvas.drawLine(0,side-linewidth,side,side-linewidth,paint);
                    canvas.drawLine(startx,side,startx,0,paint);
                    canvas.drawLine(0,side/2f,side,side/2f,paint);
                    canvas.drawLine(side/2f,side/2f,side/2f,side,paint);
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
     * Zero and negative cameraType values fall through to BaseBorder's ratio.
     */
    @Override
    public float getRatio(int cameraType) {
        if (cameraType>0){
            return 1f;
        }
        else {
            return super.getRatio(cameraType);
        }
    }

    @Override
    public Size calcPreviewSize(int cameraType,int shortSide) {
        Size size = new Size();
        // Integer division means an odd shortSide loses a pixel, so 1001 gives 500 x 1001.
        size.width = shortSide/2;
        size.height = shortSide;
        return size;
    }

    @Override
    public Size calcPictureSize(int cameraType,int shortSide) {
        Size size = new Size();
        size.width = 480;
        size.height = 960;
        return size;
    }

    @Override
    public Size calcVideoSize(int cameraType,int shortSide,int cameraAngle) {
        Size size = new Size();
        size.width = 640;
        size.height = 1280;
        return size;
    }

}
