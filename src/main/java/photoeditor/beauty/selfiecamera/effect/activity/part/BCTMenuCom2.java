/*
 * Top bar with a back control and a share control that forward taps to a TopBarListener when one
 * is registered. setButtonsVisible shows or hides both controls as a pair, and the measure, layout
 * and draw passes each call a stage of a private ViewStage helper.
 */
package photoeditor.beauty.selfiecamera.effect.activity.part;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import photoeditor.beauty.selfiecamera.effect.R;
import photoeditor.beauty.selfiecamera.effect.useless.HostStage;
import photoeditor.beauty.selfiecamera.effect.useless.ViewStage;
import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCViewInterface;

/**
 * 返回 layout
 * */
public class BCTMenuCom2 extends FrameLayout implements BCViewInterface {

    /**
     * Both containers are assigned in initView, so setButtonsVisible depends on the constructor
     * having run.
     */
    View backContainer;
    View shareContainer;

    /**
     * Null until setOnTopBarEventListener is called; taps before then do nothing.
     */
    private TopBarListener listener;
    public interface TopBarListener {
        void onBackClick();
        void onShareClick();
    }

    public BCTMenuCom2(Context context) {
        super(context);
        initView(context);
    }
    public BCTMenuCom2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public void setOnTopBarEventListener(TopBarListener listener) {
        this.listener = listener;
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this FrameLayout lets the findViewById calls below reach the back and share
        // containers.
        inflater.inflate(R.layout.bc_box_view_top_bar2, this, true);
        backContainer = findViewById(R.id.ly_back_container);
        backContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!= null) {
                    listener.onBackClick();
                }
            }
        });
        shareContainer = findViewById(R.id.ly_share_container);
        shareContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!= null) {
                    listener.onShareClick();
                }
            }
        });
    }

    /**
     * Unlike INVISIBLE, GONE also frees the space of both containers, so the bar is laid out as if
     * they were absent.
     */
    public void setButtonsVisible(boolean visible){

        if(visible ){
            backContainer.setVisibility(VISIBLE);
            shareContainer.setVisibility(VISIBLE);
        }else{
            backContainer.setVisibility(GONE);
            shareContainer.setVisibility(GONE);
        }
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
     * Empty bodies kept to satisfy BCViewInterface.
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
    private static class TopBarViewHelper extends ViewStage {
        @Override
        protected void onStateChange(HostStage.HostType tp) {
            if (tp != HostStage.HostType.VIEW) {
                return;
            }
            super.onStateChange(tp);
        }
    }

    private TopBarViewHelper viewHelper = new TopBarViewHelper();
}
