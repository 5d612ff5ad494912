/*
 * Builds the photo-editing canvas by inflating one layout into this view. The layout holds two
 * stacked background ImageViews, a touch-zoomable picture, a light overlay blended with SCREEN
 * mode, a sticker canvas and a pointer used by the color picker. A new background is placed on the
 * top layer and faded in. When the fade ends, the new background is copied to the bottom layer and
 * the old bottom bitmap is recycled. pictureBitmap and sourceBitmap belong to this view and are
 * recycled by clear(). renderSquare draws the same layers into a bitmap of a requested width,
 * captureView gives the color picker a snapshot to sample, and hue rotation reaches both
 * background layers through a color matrix.
 */
package photoeditor.beauty.selfiecamera.effect.activity.part;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType;
import imagezoom.LightImageView;

import org.aurona.lib.resource.ImageResource;
import org.aurona.lib.resource.Resource;
import org.aurona.lib.util.ScreenInfoUtil;
import org.sylavel.lib.sticker.drawonview.StickerCanvasView;
import org.sylavel.lib.widget.pointer.TouchPointView;
import org.sylavel.lib.widget.straw.StrawController;
import org.sylavel.lib.widget.touchlock.OnTouchLockListener;

import photoeditor.beauty.selfiecamera.effect.R;
import photoeditor.beauty.selfiecamera.effect.useless.HostStage;
import photoeditor.beauty.selfiecamera.effect.useless.ViewStage;
import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCViewInterface;

public class SquareView extends RelativeLayout implements
        StrawController.OnColorPickedListener, OnTouchLockListener, BCViewInterface {
    /**
     * The current background. Both layers show it once a fade ends, renderSquare draws it at full
     * output size, and the fade-end listener uses it to decide whether the old bottom bitmap may
     * be recycled.
     */
    public Drawable defaultBackground;
    /**
     * captureView prefers this bitmap over pictureBitmap, and clear() recycles it.
     */
    public Bitmap sourceBitmap;
    StickerCanvasView stickerView;
    /**
     * The color that the next animated background change starts from. Both animateBackgroundColor
     * and onColorPicked update it.
     */
    public int currentColor = Color.WHITE;
    private Context context;
    private TouchPointView pointerView;
    private ImageView bottomBgView, topBgView;
    private LightImageView lightView;
    private OnSizeChangedListener sizeChangedListener;
    private ImageViewTouch picView;

    private Bitmap pictureBitmap;
    private Resource lightResource, frameResource, leakResource;
    private int shadowLevel = 0;

    private boolean shadowShown = false;
    /**
     * Fades the top background layer in from alpha 0 to 1. initView sets an 800 ms duration and
     * fill-after, so the layer stays opaque after the fade.
     */
    AlphaAnimation fadeAnimation = new AlphaAnimation(0.0f, 1f);
    /**
     * Turns on anti-aliasing and bitmap filtering for the canvases in renderSquare, so scaled
     * layers are smoothed.
     */
    PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private Boolean strawable = false;
    private StrawController strawController = null;

    boolean flagFirst = false;
    boolean flagSecond = false;

    private float maxScale = 3.0f;
    private float minScale = 1f;

    boolean featherEnabled = false;

    private float hueValue = 0;
    private SquareEventFilter lifecycleHelper;

    public SquareView(Context context) {
        super(context);
        this.context = context;
        lifecycleHelper = new SquareEventFilter();
        initView();
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        lifecycleHelper = new SquareEventFilter();
        initView();
    }

    public SquareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        lifecycleHelper = new SquareEventFilter();
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated children to this view, so the findViewById calls
        // below can find them.
        inflater.inflate(R.layout.bc_view_square, this, true);

        bottomBgView = (ImageView) findViewById(R.id.img_bgTemp);
        topBgView = (ImageView) findViewById(R.id.img_bg);
        picView = (ImageViewTouch) findViewById(R.id.img_pic);
        picView.setDisplayType(DisplayType.FIT_TO_SCREEN);
        pointerView = (TouchPointView) findViewById(R.id.img_pointer);
        defaultBackground = new ColorDrawable(Color.WHITE);
        lightView = (LightImageView) findViewById(R.id.img_light);
        lightView.invalidate();
        fadeAnimation.setDuration(800);
        fadeAnimation.setFillAfter(true);

        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Reads the bottom background before clearing it, so the old drawable can still be
                // recycled after it is detached.
                Drawable d = bottomBgView.getBackground();
                // Detaching first keeps the view from drawing a bitmap that is about to be
                // recycled.
                setBackgroundBottom(null);
                if (d instanceof BitmapDrawable) {
                    Bitmap bp = ((BitmapDrawable) d).getBitmap();
                    if (defaultBackground instanceof BitmapDrawable) {
                        // The old bottom bitmap is kept when it is the same bitmap as the new
                        // defaultBackground, because recycling it would destroy the background
                        // about to be shown.
                        if (bp != (((BitmapDrawable) defaultBackground)
                                .getBitmap())) {
                            recycleDrawable(d);
                        }
                    } else {
                        recycleDrawable(d);
                    }
                }
                setBackgroundBottom(defaultBackground);
            }
        });

        stickerView = (StickerCanvasView) findViewById(R.id.img_facial);

        // The sticker canvas is set up and starts rendering as soon as the view is built.
        stickerView.initCanvas();
        stickerView.startRender();

    }

    public StickerCanvasView getStickerCanvasView() {
        return stickerView;
    }

    public void setLightBitmap(ImageResource res) {
        if (res != null) {
            // A null res is ignored, so the current light image stays. The light image is drawn
            // with SCREEN blending, which can only lighten the pixels under it.
            lightView.setImageBitmap(res.getImageBitmap());
            lightView.setPaintXfermode(new PorterDuffXfermode(
                    PorterDuff.Mode.SCREEN));
        }
    }

    public void setLightAlpha(int alpha) {
        // The value is inverted before it is passed on. For example, alpha 200 is sent as 55 and
        // alpha 0 is sent as 255.
        lightView.a(255 - alpha);
    }

    public void setLightHue(int hue) {
        lightView.b(hue);
    }

    public void setLeakBitmap(ImageResource res) {
        if (res != null) {
            picView.setLeakImageBitmap(res.getImageBitmap());
            picView.setLeakPaintXfermode(new PorterDuffXfermode(
                    PorterDuff.Mode.SCREEN));

        }
    }

    public void setLeakAlpha(int alpha) {
        // The value is inverted in the same way as in setLightAlpha, so 255 - alpha is sent to
        // picView.
        picView.a(255 - alpha);
    }

    public void setLeakHue(int hue) {
        picView.b(hue);
    }

    public void release() {
        // clear() runs first, so the bitmaps and resource references owned here are released
        // before the calls on the child views.
        clear();
        if (picView != null) {
            picView.a();
        }
        if (lightView != null) {
            lightView.a();
        }
    }

    public void clear() {

        lightResource = null;
        frameResource = null;
        leakResource = null;
        // The picture is detached from picView before it is recycled, so picView never draws a
        // recycled bitmap.
        picView.setImageBitmap(null);

        if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
            pictureBitmap.recycle();
            pictureBitmap = null;
        }
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
    }

    public void recycleDrawable(Drawable d) {
        if (d instanceof BitmapDrawable) {
            Bitmap bp = ((BitmapDrawable) d).getBitmap();
            if (bp != null && !bp.isRecycled()) {
                bp.recycle();
            }
        }
    }

    public void setPictureImageBitmap(Bitmap bp) {
        // A null or recycled bitmap is ignored and the current picture stays. Otherwise release()
        // recycles the previous picture and source bitmaps, unless one of them is bp itself. This
        // view then owns bp, and a later clear() recycles it.
        if (bp != null && !bp.isRecycled()) {
            if (bp == pictureBitmap) {
                pictureBitmap = null;
            }
            if (bp == sourceBitmap) {
                sourceBitmap = null;
            }
            release();
            this.pictureBitmap = bp;
            picView.setImageBitmap(pictureBitmap);
        }
    }

    public void setSquareBackground(Drawable drawable) {
        // The previous defaultBackground is not recycled here. It stays on the bottom layer under
        // the fading top layer, and the fade-end listener recycles it.
        defaultBackground = drawable;
        setBackgroundTop(defaultBackground);
        topBgView.startAnimation(fadeAnimation);
        // The hue filter is applied again because the top layer now holds a new drawable that has
        // no filter yet.
        applyColorFilters();
    }

    private void setBackgroundTop(Drawable drawable) {
        // setBackground exists only from API 16 (JELLY_BEAN). Older versions use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            topBgView.setBackgroundDrawable(drawable);
        } else {
            applyBackground(topBgView, drawable);
        }
    }

    private void setBackgroundBottom(Drawable drawable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            bottomBgView.setBackgroundDrawable(drawable);
        } else {
            applyBackground(bottomBgView, drawable);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void applyBackground(ImageView view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public void setBackgroundTopColor(int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            // Before HONEYCOMB there is no ObjectAnimator, so the color is set at once.
            // currentColor is not updated on this path.
            topBgView.setBackgroundColor(color);
        } else {
            animateBackgroundColor(color);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void animateBackgroundColor(int color) {
        // Starts from currentColor, and color becomes the start of the next one. ArgbEvaluator
        // interpolates each channel separately; plain int interpolation would mix the packed
        // channels.
        ObjectAnimator animator = ObjectAnimator.ofInt(topBgView,
                "backgroundColor", currentColor, color);
        animator.setDuration(800);
        animator.setEvaluator(new ArgbEvaluator());
        animator.start();
        currentColor = color;
    }

    /**
     * The output is photoW wide, and its height follows the view's aspect ratio. Example: view
     * 1080x1350 with photoW 2000 gives scale 0.8 and h = (int)(2000 / 0.8 + 0.5) = 2500. Layers
     * are drawn in order: white, background, picture, light bitmap stretched to the full size, as
     * on screen. The caller owns the result.
     */
    public Bitmap renderSquare(int photoW) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The output keeps the on-screen aspect ratio, so the view must be laid out before this is
        // called.
        float scale = (float) getWidth() / (float) getHeight();
        boolean isSquare = getWidth() == getHeight();
        if (isSquare) {
            int w = photoW;
            int h = photoW;

            Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // On each branch the layer order is white fill, background, picture, then light.
            canvas.setDrawFilter(drawFilter);
            canvas.drawColor(Color.WHITE);

            if (defaultBackground != null) {
                defaultBackground.setBounds(0, 0, w, h);
                defaultBackground.draw(canvas);
            }

            // The bitmap returned by picView.a(w, h) is drawn at the origin and recycled right
            // after drawing.
            Bitmap pic = picView.a(w, h);
            if (pic != null && !pic.isRecycled()) {

                canvas.drawBitmap(pic, 0, 0, null);
                pic.recycle();
            }

            if (lightView != null && lightView.getImageBitmap() != null) {
                // A null source rect with the destination Rect stretches the whole light bitmap to
                // w by h. The paint returned by getLeakPaint is used for the blend.
                canvas.drawBitmap(lightView.getImageBitmap(), null, new Rect(0,
                                0, w, h),
                        lightView.getLeakPaint());
            }
            return result;
        } else {
            int w = photoW;
            // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 1000 / 0.75
            // = 1333.33 becomes 1333.
            int h = (int) (w / scale + 0.5f);

            Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.setDrawFilter(drawFilter);
            canvas.drawColor(Color.WHITE);

            if (defaultBackground != null) {
                defaultBackground.setBounds(0, 0, w, h);
                defaultBackground.draw(canvas);
            }

            Bitmap pic = picView.a(w, h);
            if (pic != null && !pic.isRecycled()) {

                canvas.drawBitmap(pic, 0, 0, null);
                pic.recycle();
            }

            if (lightView != null && lightView.getImageBitmap() != null) {
                canvas.drawBitmap(lightView.getImageBitmap(), null, new Rect(0,
                                0, w, h),
                        lightView.getLeakPaint());
            }

            return result;
        }
    }

    public void setScale(float scale) {
        if (picView != null) {
            picView.b(scale);
        }
    }

    public void setRotateDegree(float degree) {
        if (picView != null) {
            picView.a(degree);
        }
    }

    public float getSizeScale() {
        return picView.getScale();
    }

    public void setSizeRotationEnable(boolean enable) {

        picView.a(enable);

    }

    public void setSizeScaleEnable(boolean enable) {
        picView.setScaleEnabled(enable);
    }

    public void setSizeRotation(float angle) {
        picView.d(angle);

    }

    public void setSizeReversal(float bei) {
        picView.e(bei);
    }

    public void setStrawable(Boolean enabled) {
        // Returns early when the requested state equals the stored one.
        if (strawable == enabled) {
            return;
        }

        strawable = enabled;
        if (strawController == null) {
            // The controller is created once, the first time this is called. This view receives
            // both its color-picked and touch-lock callbacks.
            strawController = new StrawController(
                    context, pointerView);
            strawController.setListeners(this, this);
        }
        if (enabled == true) {
            // The controller gets a snapshot of the picture at its current on-screen placement to
            // sample colors from. If no snapshot is available, the controller is told to disable
            // the picker.
            Bitmap bitmap = captureView();
            if (bitmap != null) {
                strawController.setBitmap(bitmap);
            } else {
                enabled = false;
            }
        }

        strawController.setStrawEnabled(enabled);
    }

    public Bitmap captureView() {
        // The snapshot has the view's own size, and getWidth() and getHeight() must be positive
        // for createBitmap. No background is drawn, so areas outside the picture stay transparent.
        Bitmap snapshot = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(snapshot);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        Matrix m = new Matrix();
        // The matrix is copied from picView, so the snapshot matches the picture's current zoom,
        // pan and rotation on screen.
        m.set(picView.getImageViewMatrix());
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            canvas.drawBitmap(sourceBitmap, m, null);
        } else if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
            canvas.drawBitmap(pictureBitmap, m, null);
        }
        return snapshot;
    }

    // strawctrl listener
    @Override
    public void onColorPicked(int color, boolean isAnimation) {
        // Storing the color first means the next animateBackgroundColor starts from the picked
        // color.
        currentColor = color;
        if (isAnimation) {
            // In animated mode the picked color goes through the same top-layer fade as any other
            // background.
            setSquareBackground(new ColorDrawable(color));
        } else {
            if (defaultBackground instanceof BitmapDrawable) {
                // A bitmap background is detached from both layers before it is recycled, so
                // neither layer draws a recycled bitmap.
                setBackgroundBottom(null);
                setBackgroundTop(null);
                recycleDrawable(defaultBackground);
            }
            // The non-animated path puts the same ColorDrawable on both layers at once, without
            // any fade.
            defaultBackground = new ColorDrawable(color);
            setBackgroundBottom(defaultBackground);
            setBackgroundTop(defaultBackground);
        }
    }

    @Override
    public void onTouchLock(Boolean locked) {
        // While the picker's pointer holds the touch, picView is locked so the picture does not
        // pan or zoom under it.
        picView.setLockTouch(locked);
    }

    public void setFeatherBitmap(boolean enabled) {
        // The flag is stored even when picView is null. When enabled, the mosaic intensity sent to
        // picView is 150, and when disabled it is 0.
        featherEnabled = enabled;
        if (picView != null) {
            if (enabled) {
                picView.setMosaicIntensity(150);
            } else {
                picView.setMosaicIntensity(0);
            }
        }
    }

    public void setShadow(int shadow) {
        this.shadowLevel = shadow;
        if (shadowLevel > 0 && shadowShown == false) {
            shadowShown = true;
            picView.setIsShowShadow(true);
        } else {
            shadowShown = false;
            picView.setIsShowShadow(false);
        }
    }

    public void setOverlay(boolean overlay) {
        picView.setIsOverlay(overlay);
    }

    public OnSizeChangedListener getSizeChanged() {
        return sizeChangedListener;
    }

    public void setSizeChanged(OnSizeChangedListener sizeChangedListener) {
        this.sizeChangedListener = sizeChangedListener;
    }

    // Moves the view up when the space left on screen below it is large enough
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Worked example at 3 px per dp on a 1920 px screen: available height 1920 - 450 = 1470,
        // and a height of 1000 gives diff 470. Because 470 is more than 270, the shift is 270 -
        // 235 = 35 and the top margin drops by 35. When diff is 540 or more the shift is not
        // positive and nothing moves.
        int availableHeight = ScreenInfoUtil.getScreenHeight(getContext())
                - ScreenInfoUtil.dip2px(getContext(), 150f);
        int diff = availableHeight - h;
        if (diff > ScreenInfoUtil.dip2px(getContext(), 90f)) {
            int shift = ScreenInfoUtil.dip2px(getContext(), 90f) - diff / 2;
            if (shift > 0) {
                // The cast requires the parent to use FrameLayout.LayoutParams.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.getLayoutParams();
                params.topMargin -= (shift);
                // When the view moves, the listener's fourth argument is the new top margin
                // instead of the old height.
                oldh = params.topMargin;
            }
        }

        if (sizeChangedListener != null) {
            // The listener receives (w, h, oldw, oldh) in its left, top, right and bottom
            // parameters.
            sizeChangedListener.onBoundsChanged(w, h, oldw, oldh);
        }
    }

    public DisplayType getDisplayType() {
        if (picView != null) {
            return picView.getDisplayType();
        }

        // The fallback matches the display type set on picView in initView.
        return DisplayType.FIT_TO_SCREEN;
    }

    public void setHueValue(float value) {
        // This only stores the value. applyColorFilters must be called afterwards for the layers
        // to change.
        hueValue = value;
    }

    public void applyColorFilters() {
        // When a layer has a background drawable, the filter goes on that drawable. Otherwise it
        // goes on the ImageView's image. A new filter is built each time from hueValue.
        if (topBgView != null && topBgView.getBackground() != null) {
            Drawable drawable = topBgView.getBackground();
            drawable.setColorFilter(hueColorFilter(hueValue));
        } else {
            topBgView.setColorFilter(hueColorFilter(hueValue));
        }

        if (bottomBgView != null && bottomBgView.getBackground() != null) {
            Drawable drawable = bottomBgView.getBackground();
            drawable.setColorFilter(hueColorFilter(hueValue));
        } else {
            bottomBgView.setColorFilter(hueColorFilter(hueValue));
        }

        topBgView.invalidate();
        bottomBgView.invalidate();
    }

    public static ColorFilter hueColorFilter(float value) {
        // A new ColorMatrix is the identity, so a hue of 0 gives a filter that leaves colors
        // unchanged.
        ColorMatrix matrix = new ColorMatrix();
        applyHueRotation(matrix, value);
        return new ColorMatrixColorFilter(matrix);
    }

    // Rotates the hue by the given degrees (clamped to [-180, 180]) while keeping luminance
    public static void applyHueRotation(ColorMatrix cm, float degree) {
        // Degrees are converted to radians after clamping. For example, 90 becomes π/2, and 400 is
        // clamped to 180, which becomes π.
        degree = clamp(degree, 180f) / 180f * (float) Math.PI;
        float[] matrix;
        // A zero angle returns before any matrix is built, so cm stays unchanged.
        if (degree == 0) {
            return;
        }

        float cosVal = (float) Math.cos(degree);
        float sinVal = (float) Math.sin(degree);

        // The three weights add up to 1. Each RGB row of the matrix below also adds up to 1 for
        // any angle, so greys keep their value.
        float lumR = 0.213f;
        float lumG = 0.715f;
        float lumB = 0.072f;
        // Worked example at 180°, where cos = -1 and sin ≈ 0: the red-to-red entry is 0.213 -
        // 0.787 = -0.574. The alpha row passes alpha through, and all offsets are 0.
        matrix = new float[]{
                lumR + cosVal * (1 - lumR) + sinVal * (-lumR), lumG + cosVal
                * (-lumG) + sinVal * (-lumG), lumB
                + cosVal * (-lumB) + sinVal * (1 - lumB), 0, 0,
                lumR + cosVal * (-lumR) + sinVal * (0.143f),
                lumG + cosVal * (1 - lumG) + sinVal * (0.140f),
                lumB + cosVal * (-lumB) + sinVal * (-0.283f), 0, 0,
                lumR + cosVal * (-lumR) + sinVal * (-(1 - lumR)),
                lumG + cosVal * (-lumG) + sinVal * (lumG),
                lumB + cosVal * (1 - lumB) + sinVal * (lumB), 0, 0, 0, 0, 0, 1,
                0, 0, 0, 0, 0, 1};
        // postConcat applies the rotation after any transform already in cm.
        cm.postConcat(new ColorMatrix(matrix));
    }

    protected static float clamp(float value, float limit) {
        // Limits value to [-limit, limit]. limit must not be negative.
        return Math.min(limit, Math.max(-limit, value));
    }

    /**
     * State changes are passed on to ViewStage only when the host type is VIEW. All other host
     * types are dropped.
     */
    private static class SquareEventFilter extends ViewStage {

        public SquareEventFilter() {
            super();
        }

        @Override
        protected void onStateChange(HostStage.HostType hostType) {
            if (hostType != HostStage.HostType.VIEW) {
                return;
            }
            super.onStateChange(hostType);
        }
    }

    public interface OnSizeChangedListener {
        void onBoundsChanged(int left, int top, int right, int bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The three stage calls follow the framework's measure, layout and draw passes, each one
        // after super has finished.
        if (lifecycleHelper != null) {
            lifecycleHelper.stageOne();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (lifecycleHelper != null) {
            lifecycleHelper.stageTwo();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lifecycleHelper != null) {
            lifecycleHelper.stageThree();
        }
    }

    @Override
    public void avuewai() {

    }

    @Override
    public void bcViewUselessOne() {
    }
}
