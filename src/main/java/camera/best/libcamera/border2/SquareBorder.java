/*
 * Lays three equal vertical strips across a square canvas of size side, one bitmap per drawBorder
 * call with style from BaseBorder picking the strip. When showGrid is set, the style-3 call adds
 * the outline and two dividers. The preview is a shortSide square, and picture and video sizes are
 * fixed squares of 960 and 1024 that ignore the arguments.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

/**
 * 1:1
 */

public class SquareBorder extends BaseBorder implements ILibCameraBorder {

    @Override
    public void drawBorder(Canvas canvas, Bitmap bitmap) {
        // style 1, 2 and 3 start at x = 0, side/3 and 2*side/3; any other value draws nothing.
        switch (style){
            case 1:
                canvas.drawBitmap(bitmap,0,0,null);
                break;
            case 2:
                canvas.drawBitmap(bitmap,side/3f,0,null);
                break;
            case 3:
                canvas.drawBitmap(bitmap,side*2f/3f,0,null);
                if(showGrid){
                    Paint paint = createPaint();
                    // The outline is drawn half a stroke inside the edges because strokes are
                    // centred on their line.
                    float linewidth = paint.getStrokeWidth()/2;
                    float startx=linewidth;
                    float starty=linewidth;
                    canvas.drawLine(0,starty,side,starty,paint);
                    canvas.drawLine(side-linewidth,0,side-linewidth,side,paint);
                    canvas.drawLine(0,side-linewidth,side,side-linewidth,paint);
                    canvas.drawLine(startx,side,startx,0,paint);
                    canvas.drawLine(side/3f,0,side/3f,side,paint);
                    canvas.drawLine(side/3f*2,0,side/3f*2,side,paint);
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
    public Size calcPreviewSize(int cameraType,int shortSide) {
        // Square preview; shortSide needs no rounding because nothing is divided.
        Size size = new Size();
        size.width = shortSide;
        size.height = shortSide;
        return size;
    }

    @Override
    public Size calcPictureSize(int cameraType,int shortSide) {
        Size size = new Size();
        size.width = 960;
        // Height copies the width so the two stay equal if the width is changed.
        size.height = size.width;
        return size;
    }

    @Override
    public Size calcVideoSize(int cameraType,int shortSide,int cameraAngle) {
        Size size = new Size();
        size.width = 1024;
        size.height = size.width;
        return size;
    }
}
