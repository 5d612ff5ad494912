package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

/**
 * 1:1三格混合
 */

public class MixedTwoThreeBorder extends BaseBorder implements ILibCameraBorder {

    /**
     * Style 1 draws at the origin, style 2 at x 0 two thirds of side down, and style 3 half the
     * side across. Other styles draw nothing.
     */
    @Override
    public void drawBorder(Canvas canvas, Bitmap bitmap) {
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
                    float linewidth = paint.getStrokeWidth()/2;
                    float startx=linewidth;
                    float starty=linewidth;
                    canvas.drawLine(0,starty,side,starty,paint);
                    canvas.drawLine(side-linewidth,0,side-linewidth,side,paint);
                    canvas.drawLine(0,side-linewidth,side,side-linewidth,paint);
                    canvas.drawLine(startx,side,startx,0,paint);
                    canvas.drawLine(side/2f,0,side/2f,side,paint);
                    // This divider covers only the left half, at the style-2 height.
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
     * Ratio 1 gives 2/3; any other value gives 2.
     */
    @Override
    public float getRatio(int ratio) {
        if (ratio==1){
            return 2f/3f;
        }
        else {
            return 2f;
        }
    }

    @Override
    public Size calcPreviewSize(int ratio,int realw) {
        Size size = new Size();
        // realw is rounded up to a multiple of 3 before dividing, so realw/3*2 loses nothing: 1000
        // becomes 1002, giving 668 for ratio 1 or 334 for ratio 2.
        if (realw%3==1){
            realw+=2;
        }
        else if (realw%3==2){
            realw+=1;
        }
        if (ratio==1){
            size.width = realw/3*2;
        }
        else if (ratio==2){
            size.width = realw/3;
        }
        else {
            size.width = realw;
        }

        size.height = realw;
        return size;
    }

    @Override
    public Size calcPictureSize(int ratio,int cameraid) {
        Size size = new Size();
        if (ratio==1){
            size.width = 683;
        }
        else if (ratio==2){
            size.width = 341;
        }
        else {
            size.width = 1024;
        }
        size.height = 1024;
        return size;
    }

    @Override
    public Size calcVideoSize(int ratio,int rotation,int cameraid) {
        Size size = new Size();
        if (ratio==1){
            size.width = 683;
        }
        else if (ratio==2){
            size.width = 341;
        }
        else {
            size.width = 1024;
        }
        size.height = 1024;
        return size;
    }
}
