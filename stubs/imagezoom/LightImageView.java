// Stand-in for the app's modified copy of the imagezoom library (see ImageViewTouch): the light
// layer SquareView lays over the picture.
package imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one bitmap stretched over the whole view through its paint (mode, alpha, hue).
 */
public class LightImageView extends View {
    private Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public LightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public Paint getLeakPaint() {
        return paint;
    }

    public void setPaintXfermode(Xfermode xfermode) {
        paint.setXfermode(xfermode);
        invalidate();
    }

    /** Alpha of the light, 0 to 255. */
    public void a(int alpha) {
        paint.setAlpha(alpha);
        invalidate();
    }

    /** Hue rotation of the light, in degrees. */
    public void b(int hue) {
        paint.setColorFilter(hueFilter(hue));
        invalidate();
    }

    /** Lets go of the bitmap. */
    public void a() {
        bitmap = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        }
    }

    /** Turns hues by degrees around the grey axis, keeping luminance. */
    static ColorFilter hueFilter(int degrees) {
        float c = (float) Math.cos(Math.toRadians(degrees));
        float s = (float) Math.sin(Math.toRadians(degrees));
        float r = 0.213f, g = 0.715f, b = 0.072f;
        return new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                r + c * (1 - r) - s * r, g - c * g - s * g, b - c * b + s * (1 - b), 0, 0,
                r - c * r + s * 0.143f, g + c * (1 - g) + s * 0.140f, b - c * b - s * 0.283f, 0, 0,
                r - c * r - s * (1 - r), g - c * g + s * g, b + c * (1 - b) + s * b, 0, 0,
                0, 0, 0, 1, 0}));
    }
}
