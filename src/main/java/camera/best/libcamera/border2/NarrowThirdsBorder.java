/*
 * Places three bitmaps side by side in equal vertical strips, one per drawBorder call, with style
 * from BaseBorder choosing the strip from left to right. When showGrid is set, the style-3 call
 * draws an outline and dividers whose heights scale with the ratio field from BaseBorder rather
 * than a fixed proportion. Preview width is a third of the height, and the fixed picture and video
 * sizes keep that 1:3 shape.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

/**
 * 超窄三分
 */

public class NarrowThirdsBorder extends BaseBorder implements ILibCameraBorder {

    @Override
    public void drawBorder(Canvas canvas, Bitmap bitmap) {
        // Values other than 1, 2 and 3 draw nothing.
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
                    // Half the stroke width keeps the outline's stroke inside the canvas, since
                    // strokes are centred on their line.
                    float linewidth = paint.getStrokeWidth()/2;
                    float startx=linewidth;
                    float starty=linewidth;
                    canvas.drawLine(0,starty,side,starty,paint);
                    canvas.drawLine(side-linewidth,0,side-linewidth,side*ratio,paint);
                    canvas.drawLine(0,side/3f*ratio-linewidth,side,side/3f*ratio-linewidth,paint);
                    canvas.drawLine(startx,side*ratio,startx,0,paint);
                    canvas.drawLine(side/3f,0,side/3f,side/2f*ratio,paint);
                    canvas.drawLine(side/3f*2,0,side/3f*2,side/2f*ratio,paint);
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
        // Rounds shortSide up to a multiple of 3 so the width divides exactly: 1000 becomes 1002,
        // giving 334 x 1002.
        if (shortSide%3==1){
            shortSide+=2;
        }
        else if (shortSide%3==2){
            shortSide+=1;
        }
        size.width = shortSide/3;
        size.height = shortSide;
        return size;
    }

    /**
     * 360 x 1080 regardless of the arguments; calcVideoSize likewise ignores them and returns 480
     * x 1440.
     */
    @Override
    public Size calcPictureSize(int cameraType,int shortSide) {
        Size size = new Size();
        size.width = 360;
        size.height = 1080;
        return size;
    }

    @Override
    public Size calcVideoSize(int cameraType,int shortSide,int cameraAngle) {
        Size size = new Size();
        size.width = 480;
        size.height = 1440;
        return size;
    }
}
