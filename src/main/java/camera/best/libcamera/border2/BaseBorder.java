/*
 * Abstract base for capture borders. It holds the settings that the subclasses' drawBorder
 * implementations read directly: ratio, showGrid, style and side. It also supplies default
 * preview, picture and video sizes, and the white paint used for grid lines. Callers set the
 * fields through the setters before drawing, because drawBorder takes only the canvas and the
 * bitmap.
 */
package camera.best.libcamera.border2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 *<br>简述: 拍照边框基类
 */
public abstract class BaseBorder {
    /**
     * Used by some subclasses as a multiplier on side to get the frame height; it stays 0 until
     * setRatio is called.
     */
    protected float ratio;
    protected boolean showGrid;
    /**
     * Selects a case of each subclass's drawBorder switch; values with no case draw nothing.
     */
    protected int style;
    protected int side;

    /**
     * The default ignores both arguments and returns a fixed 480x960, as the picture and video
     * defaults below also do.
     */
    public Size calcPreviewSize(int cameraType, int shortSide){
        Size size = new Size();
        size.width = 480;
        size.height = 960;
        return size;
    }


    public Size calcPictureSize(int cameraType, int shortSide){
        Size size = new Size();
        size.width = 480;
        size.height = 960;
        return size;
    }

    public Size calcVideoSize(int cameraType, int shortSide, int cameraAngle){
        Size size = new Size();
        size.width = 480;
        size.height = 960;
        return size;
    }

    public void setRatio(float ratio){
        this.ratio = ratio;
    }

    public void setShowGrid(boolean show){
        showGrid = show;
    }

    public void setStyle(int style){
        this.style = style;
    }

    public void setSide(int side){
        this.side = side;
    }

    /**
     * Returns -1 unless overridden; some subclasses fall back here when cameraType is 0 or
     * negative.
     */
    public float getRatio(int cameraType){
        return -1.0f;
    }

    public abstract void drawBorder(Canvas canvas, Bitmap sourceBitmap);

    /**
     * Builds a new Paint on each call, with a 10-pixel stroke that subclasses halve to inset their
     * edge lines.
     */
    protected Paint createPaint(){
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(10);
        return paint;
    }

    /**
     * Non-static inner class, so instances are created through new Size() inside a border's
     * methods; fields left unset stay -1.
     */
    public class Size{
        public int width = -1;
        public int height = -1;
    }
}
