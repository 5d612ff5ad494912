/*
 * Splits a square canvas of size side into a full-height left half and a right half cut into two
 * quarters, drawing one bitmap per drawBorder call into the cell chosen by style from BaseBorder.
 * When showGrid is set, the style-3 call adds the outline and dividers. getRatio reports 1 for
 * positive camera types, and the size methods give cameraType 1 a square and every other type a
 * half-width frame.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

/**
 * 2:1
 */

public class HalfSquareBorder extends BaseBorder implements ILibCameraBorder {

    @Override
    public void drawBorder(Canvas canvas, Bitmap bitmap) {
        // style 1 fills the left half, 2 the top-right quarter and 3 the bottom-right quarter;
        // other values draw nothing.
        switch (style){
            case 1:
                canvas.drawBitmap(bitmap,0,0,null);
                break;
            case 2:
                canvas.drawBitmap(bitmap,side/2f,0,null);
                break;
            case 3:
                canvas.drawBitmap(bitmap,side/2f,side/2f,null);
                if(showGrid){
                    Paint paint = createPaint();
                    // The outline sits half a stroke inside each edge because strokes are centred
                    // on the line.
                    float linewidth = paint.getStrokeWidth()/2;
                    float startx=linewidth;
                    float starty=linewidth;
                    canvas.drawLine(0,starty,side,starty,paint);
                    canvas.drawLine(side-linewidth,0,side-linewidth,side,paint);
                    canvas.drawLine(0,side-linewidth,side,side-linewidth,paint);
                    canvas.drawLine(startx,side,startx,0,paint);
                    canvas.drawLine(side/2f,0,side/2f,side,paint);
                    // This divider runs only across the right half.
                    canvas.drawLine(side/2f,side/2f,side,side/2f,paint);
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
     * Positive camera types give 1; zero and negatives defer to BaseBorder.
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
        // Any cameraType other than 1 gets half the width. Integer division drops a pixel for an odd
        // shortSide, so 1001 gives 500.
        if (cameraType==1){
            size.width = shortSide;
        }
        else {
            size.width = shortSide/2;
        }
        size.height = shortSide;
        return size;
    }

    /**
     * Fixed sizes matching the preview split: 1024 x 1024 for cameraType 1, half that width
     * otherwise; shortSide is ignored.
     */
    @Override
    public Size calcPictureSize(int cameraType,int shortSide) {
        Size size = new Size();
        if (cameraType==1){
            size.width = 1024;
        }
        else {
            size.width = 512;
        }
        size.height = 1024;
        return size;
    }

    @Override
    public Size calcVideoSize(int cameraType,int shortSide,int cameraAngle) {
        Size size = new Size();
        if (cameraType==1){
            size.width = 1024;
        }
        else {
            size.width = 512;
        }
        size.height = 1024;
        return size;
    }
}
