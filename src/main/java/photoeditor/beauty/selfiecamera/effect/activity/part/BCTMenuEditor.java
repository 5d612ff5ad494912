/*
 * Top editor bar that wraps the bc_bar_tmenu_editor layout in a FrameLayout filling its parent. It
 * holds no listeners or state of its own apart from a helper called from the measure, layout and
 * draw passes.
 */
package photoeditor.beauty.selfiecamera.effect.activity.part;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import photoeditor.beauty.selfiecamera.effect.R;
import photoeditor.beauty.selfiecamera.effect.useless.HostStage;
import photoeditor.beauty.selfiecamera.effect.useless.ViewStage;
import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCViewInterface;

public class BCTMenuEditor extends FrameLayout implements BCViewInterface {

    public BCTMenuEditor(Context context) {
        super(context);
        initView(context);
    }

    public BCTMenuEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // MATCH_PARENT in both directions makes the bar fill its parent and the inflated content
        // fill the bar.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A parent that adds this view with its own params replaces these, as happens when the bar
        // is inflated from XML.
        setLayoutParams(params);
        // Inflating with a null parent means the layout's root gets no params from its own
        // attributes; the params passed to addView below set the child's size.
        View view = LayoutInflater.from(context).inflate(R.layout.bc_bar_tmenu_editor, null);
        addView(view, params);
    }

    /**
     * Super runs first, then the helper stage; the null check skips a pass that arrives before the
     * field initializer has run.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (viewHelper != null) {
            viewHelper.stageOne();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (viewHelper != null) {
            viewHelper.stageTwo();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewHelper != null) {
            viewHelper.stageThree();
        }
    }

    /**
     * Empty body kept to satisfy BCViewInterface.
     */
    @Override
    public void avuewai() {

    }

    @Override
    public void bcViewUselessOne() {

    }

    /**
     * Forwards only VIEW host state changes to ViewStage and returns early for any other type.
     */
    private static class EditorViewHelper extends ViewStage {
        @Override
        protected void onStateChange(HostStage.HostType tp) {
            if (tp != HostStage.HostType.VIEW) {
                return;
            }
            super.onStateChange(tp);
        }
    }

    private EditorViewHelper viewHelper = new EditorViewHelper();
}
