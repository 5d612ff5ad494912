/*
 * Divides a square canvas of size side into a full-height right half and a left column cut at two
 * thirds of its height, drawing one bitmap per drawBorder call at the origin chosen by style from
 * BaseBorder. When showGrid is set, the style-3 call draws the outline and dividers over the
 * bitmaps. The size methods give cameraType 1 about two thirds of the height as width, 2 about one
 * third, and other values the full height; getRatio distinguishes only 1.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

/**
 * 1:1三格混合
 */

public class MixedTwoThreeBorder extends BaseBorder implements ILibCameraBorder {

    @Override
    public void drawBorder(Canvas canvas, Bitmap bitmap) {
        // style 1 starts at the top-left, 2 at two thirds down the left column, 3 at the top of
        // the right half; other values draw nothing.
        switch (style){
            case 1:
                canvas.drawBitmap(bitmap,0,0,null);
                break;
            case 2:
                canvas.drawBitmap(bitmap,0,side/3f*2,null);
                break;
            case 3:
                canvas.drawBitmap(bitmap,side/2f,0,null);
                if(showGrid){
                    Paint paint = createPaint();
                    // Strokes are centred on their coordinates, so the outline is pulled in by
                    // half the stroke width to stay fully on the canvas.
                    float linewidth = paint.getStrokeWidth()/2;
                    float startx=linewidth;
                    float starty=linewidth;
                    canvas.drawLine(0,starty,side,starty,paint);
                    canvas.drawLine(side-linewidth,0,side-linewidth,side,paint);
                    canvas.drawLine(0,side-linewidth,side,side-linewidth,paint);
                    canvas.drawLine(startx,side,startx,0,paint);
                    canvas.drawLine(side/2f,0,side/2f,side,paint);
                    // This divider runs only across the left column.
                    canvas.drawLine(0,side/3f*2,side/2f,side/3f*2,paint);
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
     * cameraType 1 gives 2/3; any other value gives 2.
     */
    @Override
    public float getRatio(int cameraType) {
        if (cameraType==1){
            return 2f/3f;
        }
        else {
            return 2f;
        }
    }

    @Override
    public Size calcPreviewSize(int cameraType,int shortSide) {
        Size size = new Size();
        // shortSide is rounded up to a multiple of 3 before dividing, so shortSide/3*2 loses nothing: 1000
        // becomes 1002, giving 668 for cameraType 1 or 334 for cameraType 2.
        if (shortSide%3==1){
            shortSide+=2;
        }
        else if (shortSide%3==2){
            shortSide+=1;
        }
        if (cameraType==1){
            size.width = shortSide/3*2;
        }
        else if (cameraType==2){
            size.width = shortSide/3;
        }
        else {
            // Any cameraType besides 1 and 2, including 0, gets the full rounded shortSide as
            // width, giving a square.
            size.width = shortSide;
        }

        size.height = shortSide;
        return size;
    }

    /**
     * Fixed widths at height 1024 whatever shortSide is; calcVideoSize returns the same sizes.
     */
    @Override
    public Size calcPictureSize(int cameraType,int shortSide) {
        Size size = new Size();
        if (cameraType==1){
            size.width = 683;
        }
        else if (cameraType==2){
            size.width = 341;
        }
        else {
            size.width = 1024;
        }
        size.height = 1024;
        return size;
    }

    @Override
    public Size calcVideoSize(int cameraType,int shortSide,int cameraAngle) {
        Size size = new Size();
        if (cameraType==1){
            size.width = 683;
        }
        else if (cameraType==2){
            size.width = 341;
        }
        else {
            size.width = 1024;
        }
        size.height = 1024;
        return size;
    }
}
