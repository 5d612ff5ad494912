/*
 * Composites three bitmaps onto a canvas side wide and side*4/3 tall, one bitmap per drawBorder
 * call. The style field from BaseBorder picks the cell: the left half, the top-right quarter or
 * the bottom-right quarter. When showGrid is set, the style-3 call also draws the outline and
 * dividers. The size methods give cameraType 1 a wide frame and every other value half that width
 * at the same height.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

/**
 * 4:3三格
 */

public class DualRatioBorder extends BaseBorder implements ILibCameraBorder {

    /**
     * A style outside 1 to 3 draws nothing.
     */
    @Override
    public void drawBorder(Canvas canvas, Bitmap bitmap) {
        switch (style){
            case 1:
                canvas.drawBitmap(bitmap,0,0,null);
                break;
            case 2:
                canvas.drawBitmap(bitmap,side/2f,0,null);
                break;
            case 3:
                canvas.drawBitmap(bitmap,side/2f,side*4f/3f/2f,null);
                if(showGrid){
                    Paint paint = createPaint();
                    // Strokes are centred on their coordinates, so the outline is inset by half
                    // the stroke width to keep the whole stroke inside the canvas.
                    float linewidth = paint.getStrokeWidth()/2;
                    float startx=linewidth;
                    float starty=linewidth;
                    canvas.drawLine(0,starty,side,starty,paint);
                    canvas.drawLine(side-linewidth,0,side-linewidth,side*4f/3f,paint);
                    canvas.drawLine(0,side*4f/3f-linewidth,side,side*4f/3f-linewidth,paint);
                    canvas.drawLine(startx,side*4f/3f,startx,0,paint);
                    canvas.drawLine(side/2f,0,side/2f,side*4f/3f,paint);
                    // This divider spans only the right half, splitting it into the two quarters
                    // that styles 2 and 3 fill.
                    canvas.drawLine(side/2f,side*4f/3f/2f,side,side*4f/3f/2f,paint);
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
     * Any positive cameraType gives 4/3; zero and negatives defer to BaseBorder.
     */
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
        if (cameraType==1){
            // Adding 0.99 before the cast rounds any fraction up: shortSide 1000 gives 1334 for
            // cameraType 1 and 667 otherwise, while 900 stays exact at 1200 or 600.
            size.width = (int)(shortSide/3f*4+0.99f);
        }
        else {
            size.width = (int)(shortSide/3f*2+0.99f);
        }
        size.height = shortSide;
        return size;
    }

    /**
     * Fixed sizes; shortSide is ignored.
     */
    @Override
    public Size calcPictureSize(int cameraType,int shortSide) {
        Size size = new Size();
        if (cameraType==1){
            size.width = 1200;
        }
        else {
            size.width = 600;
        }
        size.height = 900;
        return size;
    }

    /**
     * Same fixed sizes as calcPictureSize; shortSide and cameraAngle are ignored.
     */
    @Override
    public Size calcVideoSize(int cameraType,int shortSide,int cameraAngle) {
        Size size = new Size();
        if (cameraType==1){
            size.width = 1200;
        }
        else {
            size.width = 600;
        }
        size.height = 900;
        return size;
    }
}
