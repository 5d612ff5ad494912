/*
 * A panel that forwards blur changes and image taps to an OnBlurChangeListener. It is inflated
 * from one layout and holds a seek bar, a tappable blur image and an add indicator. Seek bar
 * progress is divided by 100 before it is reported. A full report is sent when the finger lifts,
 * while during a drag only a value of zero is reported. The measure, layout and draw passes also
 * drive a BlurEventFilter, which passes state changes on only for the VIEW host type.
 */
package photoeditor.beauty.selfiecamera.effect.activity.part;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import org.sylavel.lib.ui.IgnoreRecycleImageView;

import photoeditor.beauty.selfiecamera.effect.R;
import photoeditor.beauty.selfiecamera.effect.useless.HostStage;
import photoeditor.beauty.selfiecamera.effect.useless.ViewStage;
import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCViewInterface;

public class ViewBgImageBlur extends RelativeLayout implements BCViewInterface {
    private IgnoreRecycleImageView blurImageView;
    private SeekBar blurSeekBar;
    private View addImageView;
    private OnBlurChangeListener blurChangeListener;
    /**
     * Holds the progress from the last released drag. The initial value of 20 is not pushed to the
     * seek bar here.
     */
    int blurProgress = 20;
    private Context context;
    private BlurEventFilter lifecycleHelper;

    public ViewBgImageBlur(Context context) {
        super(context);
        this.context = context;
        lifecycleHelper = new BlurEventFilter();
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.bc_view_free_blur, this, true);
        initViews();
    }

    public ViewBgImageBlur(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        lifecycleHelper = new BlurEventFilter();
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.bc_view_free_blur, this, true);
        initViews();
    }

    public ViewBgImageBlur(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        lifecycleHelper = new BlurEventFilter();

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.bc_view_free_blur, this, true);
        initViews();
    }

    private void initViews() {
        blurSeekBar = (SeekBar) findViewById(R.id.square_blur_seekbar);
        blurSeekBar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // A report is sent once, when the finger lifts, so the listener does not
                        // run for every step of a drag. For example, progress 35 is sent as radius
                        // 0.35.
                        blurProgress = blurSeekBar.getProgress();
                        float radius = blurSeekBar.getProgress() / 100f;
                        blurChangeListener.onBlurChanged(radius);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        // During a drag only a zero radius is reported, so turning blur off takes
                        // effect at once. The framework also calls this for programmatic changes,
                        // so setBlurSeekBarRatio(0) reports 0 too.
                        float radius = blurSeekBar.getProgress() / 100f;
                        if (radius == 0) {
                            blurChangeListener.onBlurChanged(radius);
                        }
                    }
                });

        blurImageView = (IgnoreRecycleImageView) findViewById(R.id.img_blur);
        blurImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The listener must be set before the image is tapped or the seek bar is moved,
                // because it is called without a null check.
                blurChangeListener.onImageClick();
            }
        });
        addImageView = (View) findViewById(R.id.img_add);
    }

    public void setBlurImage(Bitmap bitmap) {
        blurImageView.setImageBitmap(bitmap);
    }

    public void setBlurSeekBarRatio(int ratio) {
        // The framework's progress callback runs for this call as well, so a ratio of 0 reaches
        // the listener.
        blurSeekBar.setProgress(ratio);
    }

    public void setImgAddVisible(boolean show) {
        if (show) {
            addImageView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the indicator's space in the layout, so the views around it do not
            // move when it is hidden.
            addImageView.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnBlurChangeListener(OnBlurChangeListener listener) {
        blurChangeListener = listener;
    }

    public interface OnBlurChangeListener {
        /**
         * 改变模糊
         */
        void onBlurChanged(float radius);

        void onImageClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // stageOne, stageTwo and stageThree run after super in the measure, layout and draw
        // passes, in the same order as in SquareView.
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

    private static class BlurEventFilter extends ViewStage {

        public BlurEventFilter() {
            super();
        }

        @Override
        protected void onStateChange(HostStage.HostType hostType) {
            // Host types other than VIEW are dropped, and only VIEW changes reach ViewStage.
            if (hostType != HostStage.HostType.VIEW) {
                return;
            }
            super.onStateChange(hostType);
        }
    }

    @Override
    public void bcViewUselessOne() {
    }
}
