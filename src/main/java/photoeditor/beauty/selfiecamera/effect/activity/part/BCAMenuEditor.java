/*
 * Inflates the bottom menu and ties each item view to a menu value through two parallel arrays. A
 * tap clears every selection, marks the tapped view and reports its value to the listener.
 * Measure, layout and draw each notify the view helper, whose onStateChange ignores every host
 * type but VIEW.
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
 * The editor's main bottom menu. A tap marks its item selected and hands the item to the
 * OnAMenuClickListener; clearSelection takes the mark off again.
 */
public class BCAMenuEditor extends FrameLayout implements BCViewInterface {

    public enum AMenuItem {
        Scene, Filter, Rotate, Crop, Frame, Sticker, Editor, Square, Adjuts
    }

    public interface OnAMenuClickListener {
        void onMenuItemClick(AMenuItem item);
    }

    /**
     * ITEM_IDS[i] pairs with ITEMS[i], so both arrays must keep the same length and order; the
     * pairing follows these arrays, not the enum's declared order.
     */
    private static final int[] ITEM_IDS = {R.id.editoramenu_layout_scene, R.id.editoramenu_layout_filter,
            R.id.editoramenu_layout_adjust, R.id.editoramenu_layout_editor, R.id.editoramenu_layout_square,
            R.id.editoramenu_layout_sticker, R.id.editoramenu_layout_rotate, R.id.editoramenu_layout_crop,
            R.id.editoramenu_layout_frame};
    private static final AMenuItem[] ITEMS = {AMenuItem.Scene, AMenuItem.Filter, AMenuItem.Adjuts,
            AMenuItem.Editor, AMenuItem.Square, AMenuItem.Sticker, AMenuItem.Rotate, AMenuItem.Crop,
            AMenuItem.Frame};

    private OnAMenuClickListener listener;

    public BCAMenuEditor(Context context) {
        super(context);
        initView(context);
    }

    public BCAMenuEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bc_bar_amenu_editor, this, true);
        for (int i = 0; i < ITEM_IDS.length; i++) {
            // Copied into a final local so each anonymous listener keeps its own item.
            final AMenuItem item = ITEMS[i];
            findViewById(ITEM_IDS[i]).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing first leaves at most one item of the menu selected.
                    clearSelection();
                    v.setSelected(true);
                    // Taps before a listener is set still change the selection.
                    if (listener != null) {
                        listener.onMenuItemClick(item);
                    }
                }
            });
        }
    }

    public void setOnAMenuClickListener(OnAMenuClickListener listener) {
        this.listener = listener;
    }

    public void clearSelection() {
        for (int id : ITEM_IDS) {
            findViewById(id).setSelected(false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // viewHelper is assigned by its field initializer as soon as the FrameLayout constructor
        // returns, before initView runs, even though it is declared last.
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
     * Empty implementation required by BCViewInterface.
     */
    @Override
    public void avuewai() {

    }

    @Override
    public void bcViewUselessOne() {

    }

    /**
     * Only VIEW state changes are forwarded to ViewStage.
     */
    private static class AMenuViewHelper extends ViewStage {
        @Override
        protected void onStateChange(HostStage.HostType tp) {
            // Other host types return here, before ViewStage handles them.
            if (tp != HostStage.HostType.VIEW) {
                return;
            }
            super.onStateChange(tp);
        }
    }

    private AMenuViewHelper viewHelper = new AMenuViewHelper();
}
