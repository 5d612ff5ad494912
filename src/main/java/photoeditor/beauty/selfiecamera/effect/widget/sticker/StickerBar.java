/*
 * While it is being constructed, the bar inflates its layout, loads the group list through
 * StickerLoader, fills the horizontal group row and shows the first group in the grid. The bar
 * registers itself as the listener of both adapters. A group tap rebuilds the grid with a fresh
 * StickerAdapter for that group's folder, and a sticker tap is passed on to the bar's own
 * listener. Measure, layout and draw also call a stage handler in order.
 */
package photoeditor.beauty.selfiecamera.effect.widget.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.aurona.lib.util.ScreenUtils;

import java.util.List;

import photoeditor.beauty.selfiecamera.effect.R;
import photoeditor.beauty.selfiecamera.effect.useless.HostStage;
import photoeditor.beauty.selfiecamera.effect.useless.ViewStage;
import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCViewInterface;
import photoeditor.beauty.selfiecamera.effect.widget.color.ColorItemDecoration;

/**
 * A two-level picker. A horizontal row shows one group per asset folder, and a five-column grid
 * shows the stickers of the chosen group. A sticker click is reported to OnStickerSelectedListener.
 */
public class StickerBar extends FrameLayout implements BCViewInterface, StickerGroupAdapter.GroupSelectListener, StickerAdapter.StickerSelectListener {
    /**
     * Assigned only inside the groups-not-null branch of initViews; showStickers checks it for
     * null before use.
     */
    private RecyclerView stickerGridView;
    /**
     * Field initializers run after super(...) and before the initViews call in each constructor,
     * so the loader already exists when initViews uses it.
     */
    private StickerLoader stickerLoader = new StickerLoader();
    private  OnStickerSelectedListener listener;

    public StickerBar(@NonNull Context context) {
        super(context);
        // Each constructor calls initViews, so the picker is built whether it is created in code
        // or inflated from XML.
        initViews(context);
    }

    public StickerBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public StickerBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bc_view_sticker_bar, this, true);

        // If the sticker asset folder has no entries, this list is empty, getGroup(0) returns null
        // and the grid is left without an adapter.
        List<StickerInfo> groups = stickerLoader.loadStickers(getContext());
        if (groups != null) {
            StickerGroupAdapter adapter = new StickerGroupAdapter(groups);
            adapter.setGroupListener(this);

            RecyclerView groupView = (RecyclerView) findViewById(R.id.sticker_group_list);
            // The spacing values are given in dp and converted to pixels, so the gaps scale with
            // screen density.
            groupView.addItemDecoration(new ColorItemDecoration(ScreenUtils.dpToPx(getContext(), 6.0F), ScreenUtils.dpToPx(getContext(), 15.0F), ScreenUtils.dpToPx(getContext(), 6.0F)));
            groupView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            groupView.setAdapter(adapter);

            stickerGridView = (RecyclerView) findViewById(R.id.sticker_grid_view);
            // Five stickers per row: a group of 12 stickers fills two full rows and a third row of
            // 2.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
            stickerGridView.setLayoutManager(layoutManager);
            // Selects nothing in the group row; it only fills the grid with the first group's
            // stickers.
            showStickers(adapter.getGroup(0));
        }
    }

    @Override
    public void onGroupSelected(StickerInfo group) {
        showStickers(group);
    }

    public void showStickers(StickerInfo group){
        if (group!=null){
            // A group's path is its asset folder, such as "sticker/cat"; each call builds a new
            // adapter rather than updating the old one.
            List<StickerInfo> stickers = stickerLoader.loadStickersInFolder(getContext(), group.getPath());
            // The loader returns an empty list on I/O failure, so in that case the grid is shown
            // with an empty adapter instead of the previous group's stickers.
            if (stickers!=null&&stickerGridView!=null){
                StickerAdapter adapter = new StickerAdapter(stickers);
                adapter.setListener(this);
                stickerGridView.setAdapter(adapter);
            }
        }
    }
    @Override
    public void onStickerClicked(StickerInfo sticker) {
        // With no listener set, sticker taps are dropped.
        if (listener!=null){
            listener.onStickerSelected(sticker);
        }

    }

    public void setListener(OnStickerSelectedListener listener) {
        this.listener = listener;
    }

    public interface  OnStickerSelectedListener{
         void onStickerSelected(StickerInfo stickerInfo);
    }

    @Override
    public void avuewai() {

    }

    @Override
    public void bcViewUselessOne() {

    }

    /**
     * The superclass constructor runs before this field is initialized, so a measure, layout or
     * draw callback made during construction would see null; the null checks guard that.
     */
    private StickerBarViewFilter eventHandler = new StickerBarViewFilter();
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (null != eventHandler) {
            eventHandler.stageOne();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (null != eventHandler) {
            eventHandler.stageTwo();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != eventHandler) {
            eventHandler.stageThree();
        }
    }

    /**
     * Lets only VIEW state changes through to ViewStage's handling and drops every other host
     * type.
     */
    private static class StickerBarViewFilter extends ViewStage {

        @Override
        protected void onStateChange(HostStage.HostType state) {
            if (state != HostStage.HostType.VIEW) {
                return;
            }
            super.onStateChange(state);
        }
    }
}
