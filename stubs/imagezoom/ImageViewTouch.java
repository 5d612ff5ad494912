// Stand-in for the app's modified copy of the imagezoom library: hands on to the served
// it.sephiroth.android.library.imagezoom:imagezoom:2.3.0 view and adds only the members SquareView
// calls beyond it (light leak layer, shadow, overlay, mosaic, rotation, flip, touch lock and
// render). LightImageView is the light layer laid over it.
package imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

/**
 * The served zoomable picture view with the extra layers SquareView uses.
 */
public class ImageViewTouch extends it.sephiroth.android.library.imagezoom.ImageViewTouch {
    private boolean touchLocked = false;
    private Bitmap leakBitmap;
    private final Paint leakPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint = new Paint();
    private boolean showShadow = false;
    private boolean overlay = false;
    private int mosaicIntensity = 0;
    private boolean rotationEnabled = true;
    private float rotation = 0;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadowPaint.setColor(Color.BLACK);
        shadowPaint.setShadowLayer(15, 0, 0, Color.BLACK);
        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
    }

    public void setLeakImageBitmap(Bitmap bitmap) {
        leakBitmap = bitmap;
        invalidate();
    }

    public void setLeakPaintXfermode(Xfermode xfermode) {
        leakPaint.setXfermode(xfermode);
        invalidate();
    }

    /** Alpha of the leak layer, 0 to 255. */
    public void a(int alpha) {
        leakPaint.setAlpha(alpha);
        invalidate();
    }

    /** Hue rotation of the leak layer, in degrees. */
    public void b(int hue) {
        leakPaint.setColorFilter(LightImageView.hueFilter(hue));
        invalidate();
    }

    /** Lets go of the picture and the leak layer. */
    public void a() {
        leakBitmap = null;
        setImageBitmap(null);
    }

    /**
     * The picture as placed in this view, drawn into a new w x h bitmap (null when there is
     * nothing to draw).
     */
    public Bitmap a(int w, int h) {
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.scale((float) w / getWidth(), (float) h / getHeight());
        draw(canvas);
        return result;
    }

    /** Zooms to the given scale. */
    public void b(float scale) {
        zoomTo(scale);
    }

    /** Turns the picture by degree around the view centre. */
    public void a(float degree) {
        d(rotation + degree);
    }

    public void a(boolean enable) {
        rotationEnabled = enable;
    }

    /** Sets the picture's rotation to angle degrees. */
    public void d(float angle) {
        if (!rotationEnabled) {
            return;
        }
        mSuppMatrix.postRotate(angle - rotation, getWidth() / 2f, getHeight() / 2f);
        rotation = angle;
        setImageMatrix(getImageViewMatrix());
    }

    /** Scales the picture horizontally by bei around the view centre; -1 mirrors it. */
    public void e(float bei) {
        mSuppMatrix.postScale(bei, 1, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(getImageViewMatrix());
    }

    /** Block size of the mosaic in tenths of a pixel block: 150 gives 15 px blocks, 0 none. */
    public void setMosaicIntensity(int intensity) {
        mosaicIntensity = intensity;
        invalidate();
    }

    public void setIsShowShadow(boolean show) {
        showShadow = show;
        invalidate();
    }

    /** Blends the picture onto what is below with the overlay mode. */
    public void setIsOverlay(boolean overlay) {
        this.overlay = overlay;
        invalidate();
    }

    /** While locked the picture takes no touches, so it can be neither moved nor zoomed. */
    public void setLockTouch(Boolean locked) {
        touchLocked = locked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !touchLocked && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (overlay) {
            canvas.saveLayer(null, overlayPaint);
        }
        RectF rect = getDrawable() == null ? null : getBitmapRect();
        if (showShadow && rect != null) {
            canvas.drawRect(rect, shadowPaint);
        }
        if (mosaicIntensity > 0 && getDrawable() instanceof FastBitmapDrawable) {
            Bitmap src = ((FastBitmapDrawable) getDrawable()).getBitmap();
            int block = Math.max(1, mosaicIntensity / 10);
            Bitmap small = Bitmap.createScaledBitmap(src, Math.max(1, src.getWidth() / block),
                    Math.max(1, src.getHeight() / block), false);
            canvas.save();
            canvas.concat(getImageViewMatrix());
            canvas.drawBitmap(small, null, new Rect(0, 0, src.getWidth(), src.getHeight()), null);
            canvas.restore();
            small.recycle();
        } else {
            super.onDraw(canvas);
        }
        if (leakBitmap != null && !leakBitmap.isRecycled() && rect != null) {
            canvas.drawBitmap(leakBitmap, null, rect, leakPaint);
        }
        if (overlay) {
            canvas.restore();
        }
    }
}
