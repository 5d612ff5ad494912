/*
 * Builds the rotate menu: four buttons, each passing a click to one RotateListener method (rotate
 * right, rotate left, horizontal flip, vertical flip). Clicks made before setOnMenuClickListener
 * are dropped by null checks. On screens where QualityConfig.isScreenAtLeast800 holds, two views
 * are given a taller fixed height. Measure, layout and draw passes signal a stage helper.
 */
package photoeditor.beauty.selfiecamera.effect.activity.part;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import org.aurona.lib.util.ScreenUtil;

import photoeditor.beauty.selfiecamera.effect.R;
import photoeditor.beauty.selfiecamera.effect.activity.QualityConfig;
import photoeditor.beauty.selfiecamera.effect.useless.HostStage;
import photoeditor.beauty.selfiecamera.effect.useless.ViewStage;
import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCViewInterface;

public class BCBMenuEditorRotate extends RelativeLayout implements BCViewInterface {

    /**
     * Null until setOnMenuClickListener is called; each click handler checks it first.
     */
    RotateListener listener;
    private RotateLifecycleHelper helper = new RotateLifecycleHelper();

    /**
     * Inflation must come before adjustIconSizes, which looks up views from the inflated layout.
     */
    public BCBMenuEditorRotate(Context context) {
        super(context);
        initButtons();
        adjustIconSizes();
    }

    public BCBMenuEditorRotate(Context context, AttributeSet attrs) {
        super(context, attrs);
        initButtons();
        adjustIconSizes();
    }

    /**
     * Inflates into this layout with attachToRoot true, then wires each button id to one listener
     * call.
     */
    private void initButtons() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.bc_bar_bmenu_editor_rotate, this, true);

        findViewById(R.id.editorbmenu_rotate_layout_rrotate).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.rotateRight();
                }
            }
        });

        findViewById(R.id.editorbmenu_rotate_layout_lrotate).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.rotateLeft();
                }
            }
        });

        findViewById(R.id.editorbmenu_rotate_layout_hflip).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.flipHorizontal();
                }
            }
        });

        findViewById(R.id.editorbmenu_rotate_layout_vflip).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.flipVertical();
                }
            }
        });
    }

    /**
     * The LayoutParams are edited in place during construction, before the first layout pass, so
     * the new heights apply on that pass without a relayout request. ScreenUtil.dip2px turns 120
     * dp into device pixels, so the result depends on screen density.
     */
    private void adjustIconSizes() {
        if (QualityConfig.isScreenAtLeast800(getContext())) {
            findViewById(R.id.editorbmenu_rotate_content).getLayoutParams().height = ScreenUtil.dip2px(getContext(), 120.0F);
            findViewById(R.id.editorbmenu_rotate_icon).getLayoutParams().height = ScreenUtil.dip2px(getContext(), 120.0F);
        }
    }

    /**
     * Keeps a single listener; a later call replaces the earlier one for all four buttons.
     */
    public void setOnMenuClickListener(RotateListener listener) {
        this.listener = listener;
    }

    public void resetRotation() {
    }

    /**
     * stageOne runs after measure, and the next two overrides run stageTwo after layout and
     * stageThree after draw.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (helper != null) {
            helper.stageOne();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (helper != null) {
            helper.stageTwo();
        }
    }

    /**
     * As a ViewGroup this can skip onDraw when it draws nothing of its own, so stageThree may fire
     * less often.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (helper != null) {
            helper.stageThree();
        }
    }

    /**
     * Called from click listeners, so each method runs on the UI thread.
     */
    public interface RotateListener {
        void rotateRight();

        void rotateLeft();

        void flipVertical();

        void flipHorizontal();
    }

    /**
     * Static nested class, so it holds no reference to the enclosing view.
     */
    private static class RotateLifecycleHelper extends ViewStage {
        // Only the VIEW stage is handed on to the base class.
        @Override
        protected void onStateChange(HostStage.HostType stageType) {
            if (stageType != HostStage.HostType.VIEW) {
                return;
            }
            super.onStateChange(stageType);
        }
    }

    @Override
    public void avuewai() {

    }

    @Override
    public void bcViewUselessOne() {

    }
}
