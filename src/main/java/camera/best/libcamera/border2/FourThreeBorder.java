/*
 * Lays three equal vertical strips across a canvas side wide and side*4/3 tall, one bitmap per
 * drawBorder call, with style from BaseBorder picking the strip from left to right. When showGrid
 * is set, the style-3 call adds an outline and the two strip dividers. The preview keeps a 4:3
 * width to height, while picture and video sizes are fixed at 1200 x 900 whatever the arguments.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

/**
 * 四三
 */

public class FourThreeBorder extends BaseBorder implements ILibCameraBorder {

    @Override
    public void drawBorder(Canvas canvas, Bitmap bitmap) {
        // Styles outside 1 to 3 draw nothing, and only style 3 draws the grid, so the lines land
        // on top of any bitmaps already on the canvas.
        switch (style){
            case 1:
                canvas.drawBitmap(bitmap,0,0,null);
                break;
            case 2:
                canvas.drawBitmap(bitmap,side/3f,0,null);
                break;
            case 3:
                canvas.drawBitmap(bitmap,side*2/3f,0,null);
                if(showGrid){
                    Paint paint = createPaint();
                    // Half the stroke width insets the outline so its stroke is not half clipped
                    // at the canvas edge.
                    float linewidth = paint.getStrokeWidth()/2;
                    float startx=linewidth;
                    float starty=linewidth;
                    canvas.drawLine(0,starty,side,starty,paint);
                    canvas.drawLine(side-linewidth,0,side-linewidth,side*4f/3f,paint);
                    canvas.drawLine(0,side*4f/3f-linewidth,side,side*4f/3f-linewidth,paint);
                    canvas.drawLine(startx,side*4f/3f,startx,0,paint);
                    canvas.drawLine(side/3f,0,side/3f,side*4f/3f,paint);
                    canvas.drawLine(side/3f*2,0,side/3f*2,side*4f/3f,paint);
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
        Size size = new Size();
        // Rounding up to a multiple of 3 keeps shortSide*4/3 exact: 1000 becomes 1002, giving a width
        // of 1336.
        if (shortSide%3==1){
            shortSide+=2;
        }
        else if (shortSide%3==2){
            shortSide+=1;
        }
        size.width = shortSide*4/3;
        size.height = shortSide;
        return size;
    }

    @Override
    public Size calcPictureSize(int cameraType,int shortSide) {
        Size size = new Size();
        size.width = 1200;
        size.height = 900;
        return size;
    }

    @Override
    public Size calcVideoSize(int cameraType,int shortSide,int cameraAngle) {
        Size size = new Size();
        size.width = 1200;
        size.height = 900;
        return size;
    }
}
