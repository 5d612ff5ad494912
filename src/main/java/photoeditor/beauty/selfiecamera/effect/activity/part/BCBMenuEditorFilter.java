/*
 * Shows a horizontal strip of filter entries and turns a tap into a new GPUImageFilter for a
 * FilterSelectionListener. Setup inflates the layout and copies every entry from
 * FilterResourceList into an array. All entries share one preview bitmap, and an ImageListAdapter
 * is built with sizes chosen by screen class. release() disposes the adapter, after which taps are
 * ignored. Measure, layout and draw passes also signal a stage helper.
 */
package photoeditor.beauty.selfiecamera.effect.activity.part;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.aurona.instafilter.FilterFactory;
import org.aurona.instafilter.resource.FilterResource;
import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.filter.gpu.father.GPUImageFilter;

import photoeditor.beauty.selfiecamera.effect.R;
import photoeditor.beauty.selfiecamera.effect.activity.QualityConfig;
import photoeditor.beauty.selfiecamera.effect.useless.HostStage;
import photoeditor.beauty.selfiecamera.effect.useless.ViewStage;
import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCViewInterface;
import photoeditor.beauty.selfiecamera.effect.view.ImageListAdapter;
import photoeditor.beauty.selfiecamera.effect.view.WBHorizontalListView;
import photoeditor.beauty.selfiecamera.effect.widget.filter.FilterResourceList;

public class BCBMenuEditorFilter extends RelativeLayout implements BCViewInterface {

    protected WBHorizontalListView filterList;
    /**
     * Becomes null after release(); the click handler checks for that before use.
     */
    protected ImageListAdapter adapter;
    private FilterResourceList resourceList;
    private FilterSelectionListener filterListener;

    private FilterLifecycleHelper lifecycleHelper = new FilterLifecycleHelper();


    public BCBMenuEditorFilter(Context context) {
        super(context);
        setupFilterList();
    }

    public BCBMenuEditorFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFilterList();
    }

    private void setupFilterList() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.bc_bar_bmenu_editor_filter, this, true);

        resourceList = new FilterResourceList(getContext());
        filterList = (WBHorizontalListView) findViewById(R.id.editorbmenu_filter_listview);

        // On a tap, position i is marked selected in the adapter, its FilterResource is read, and
        // FilterFactory builds a filter of that type. Every tap therefore yields a new filter
        // instance, even when the same item is tapped again.
        filterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (adapter == null) return;

                adapter.setSelectPosition(i);
                FilterResource adapterItem = (FilterResource) adapter.getItem(i);
                GPUImageFilter selectedFilter = FilterFactory.createFilter(getContext(), adapterItem.getFilterType());
                filterListener.onFilterSelected(selectedFilter);
            }
        });

        // The entries are copied into an array because ImageListAdapter is constructed from one.
        int count = resourceList.getCount();
        FilterResource[] filterResources = new FilterResource[count];

        // A single bitmap is loaded and set as the icon of every entry, so all items show the same
        // image object.
        Bitmap iconBitmap = BitmapUtil.loadAssetBitmap(getResources(), "filter/mm.jpg");

        for (int i = 0; i < count; i++) {
            filterResources[i] = (FilterResource) resourceList.getItem(i);
            filterResources[i].setIconBitmap(iconBitmap);
        }

        // adapter is always null during construction, so this block runs once per view. When
        // isScreenAtLeast800 is true, the second set of calls overwrites the defaults, and only
        // that case sets a text margin.
        if (adapter == null) {
            adapter = new ImageListAdapter(getContext(), filterResources);
            adapter.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            adapter.setItemSize(120, 60, 60);
            adapter.setImageSize(60);
            adapter.setTextSize(17);

            if (QualityConfig.isScreenAtLeast800(getContext())) {
                adapter.setItemSize(113, 82, 110);
                adapter.setImageSize(82);
                adapter.setTextSize(20);
                adapter.setTextMargin(15);
            }
        }

        filterList.setAdapter(adapter);
    }

    public void setOnMenuClickListener(FilterSelectionListener listener) {
        this.filterListener = listener;
    }

    /**
     * Disposes the adapter and drops the reference; a second call finds it null and only reassigns
     * null. The list view keeps the adapter it was last given.
     */
    public void release() {
        if (adapter != null) {
            adapter.dispose();
        }
        adapter = null;
    }

    /**
     * stageOne follows measure, stageTwo follows layout, and stageThree follows draw, matching the
     * other editor menus.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (lifecycleHelper != null) {
            lifecycleHelper.stageOne();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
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

    /**
     * Receives the filter built for the tapped item.
     */
    public interface FilterSelectionListener {
        void onFilterSelected(GPUImageFilter filter);
    }

    /**
     * Static nested class, so it holds no reference to the enclosing view.
     */
    private static class FilterLifecycleHelper extends ViewStage {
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
