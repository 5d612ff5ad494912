/*
 * Builds a bottom bar for choosing a photo backdrop from four tabbed panels: blur, solid color,
 * gradient and background image. Inflating the layout wires up every tab, list and control. Picks,
 * blur changes and shadow taps are then relayed to the one BgGroupListener the host sets. The
 * gradient and background tabs share a single resource provider and adapter field, and both are
 * rebuilt on each tab click, so a list click is resolved against whichever of those tabs was
 * opened last. The color panel's RecyclerView is set up on first use, and the measure, layout and
 * draw passes each drive one ViewTypeGuard stage.
 */
package photoeditor.beauty.selfiecamera.effect.activity.part;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.aurona.lib.resource.ResourceItem;
import org.aurona.lib.resource.manager.ResourceManager;
import org.aurona.lib.util.ScreenUtil;

import photoeditor.beauty.selfiecamera.effect.R;
import photoeditor.beauty.selfiecamera.effect.useless.HostStage;
import photoeditor.beauty.selfiecamera.effect.useless.ViewStage;
import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCViewInterface;
import photoeditor.beauty.selfiecamera.effect.view.WBHorizontalListView;
import photoeditor.beauty.selfiecamera.effect.widget.background.BackgroundResourceList;
import photoeditor.beauty.selfiecamera.effect.widget.background.ResourceSelectAdapter;
import photoeditor.beauty.selfiecamera.effect.widget.color.ColorBackgroundAdapter;
import photoeditor.beauty.selfiecamera.effect.widget.color.ColorItemDecoration;

public class SquareBgGroupBarNewView extends FrameLayout implements BCViewInterface,
        ColorBackgroundAdapter.ColorSelectListener {
    private WBHorizontalListView gradientListView;
    private WBHorizontalListView backgroundListView;
    private View blurLayout;
    private View colorLayout;
    private View gradientLayout;
    private View backgroundLayout;
    private View blurTab, colorTab, gradientTab, backgroundTab;
    private ViewBgImageBlur blurView;
    private View shadowView;
    private RecyclerView colorList;
    private ResourceSelectAdapter bgAdapter;
    /**
     * Provider for whichever of the gradient or background tab was opened last; it stays null
     * until one of them is clicked, so list clicks before then do nothing.
     */
    private BackgroundResourceList bgResourceProvider;
    private Context context;
    /**
     * Receives the user's choices; it is assigned after construction through
     * setOnBgGroupClickedListener.
     */
    private BgGroupListener listener;
    public void setOnBgGroupClickedListener(BgGroupListener listener) {
        this.listener = listener;
    }

    /**
     * Every constructor stores the context and runs initViews, so all child views are bound by the
     * time construction returns.
     */
    public SquareBgGroupBarNewView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public SquareBgGroupBarNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public SquareBgGroupBarNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }



    private void initViews(final Context context) {
        this.context = context;
        final LayoutInflater inflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated children to this view, which is what lets the
        // findViewById calls below find them.
        inflater.inflate(R.layout.bc_view_square_bg_new_bar, this, true);
        gradientListView = (WBHorizontalListView) this
                .findViewById(R.id.horizontalListView_gradient);
        backgroundListView = (WBHorizontalListView) this
                .findViewById(R.id.horizontalListView_background);
        blurLayout = this.findViewById(R.id.square_blur_ly);
        colorLayout = this.findViewById(R.id.square_color_ly);
        gradientLayout = this.findViewById(R.id.square_gradient_ly);
        backgroundLayout = this.findViewById(R.id.square_background_ly);

        blurTab = this.findViewById(R.id.editorbmenu_square_blur_ly_id);
        colorTab = this.findViewById(R.id.editorbmenu_square_color__ly_id);
        gradientTab = this.findViewById(R.id.editorbmenu_square_gradient_ly_id);
        backgroundTab = this.findViewById(R.id.editorbmenu_square_background_ly_id);
        blurView = (ViewBgImageBlur) this.findViewById(R.id.square_blur_view);
        //default blur tab selected
        blurTab.setSelected(true);


        // Both lists answer a click the same way: index i is looked up in the current provider and
        // reported with its position, then marked in the adapter so the highlight follows the
        // pick.
        gradientListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (bgResourceProvider == null)
                    return;

                if (listener != null) {
                    listener.onBgSelected(bgResourceProvider.getItem(i), i);
                }
                if (bgAdapter != null) {
                    bgAdapter.setSelectedPosition(i);
                }
            }
        });

        backgroundListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (bgResourceProvider == null)
                    return;
                if (listener != null) {
                    listener.onBgSelected(bgResourceProvider.getItem(i), i);
                }
                if (bgAdapter != null) {
                    bgAdapter.setSelectedPosition(i);
                }
            }
        });

        shadowView = this.findViewById(R.id.square_shadow_img);

        // Flips the button's selected state on each tap so it shows on or off, then notifies the
        // listener without passing the new state.
        shadowView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!shadowView.isSelected()){
                    shadowView.setSelected(true);
                }else {
                    shadowView.setSelected(false);
                }
                listener.onShadowClicked();
            }
        });

        // Slider changes and taps on the blur image are passed straight to the listener, with the
        // radius as ViewBgImageBlur reports it.
        blurView.setOnBlurChangeListener(new ViewBgImageBlur.OnBlurChangeListener() {
            @Override
            public void onBlurChanged(float radius) {
                listener.onBlurChanged(radius);
            }

            @Override
            public void onImageClick() {
                listener.onBlurImageClicked();
            }
        });

        // Each tab follows the same order: clear all four selections, select itself, then show its
        // own panel and hide the other three, so one tab is selected and one panel is visible at a
        // time.
        blurTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTabSelection();
                blurTab.setSelected(true);
                blurLayout.setVisibility(View.VISIBLE);
                colorLayout.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
                backgroundLayout.setVisibility(View.GONE);
            }
        });
        colorTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTabSelection();
                colorTab.setSelected(true);
                blurLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.VISIBLE);
                gradientLayout.setVisibility(View.GONE);
                backgroundLayout.setVisibility(View.GONE);
                // Called on every color tab click; initColorList sets up the list only the first
                // time but gives it a fresh adapter each time.
                initColorList();
            }
        });
        gradientTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTabSelection();
                gradientTab.setSelected(true);
                // Type 1 requests gradients; a new provider and adapter are built on every click,
                // so a position set on the old adapter is not carried over.
                bgResourceProvider = new BackgroundResourceList(context, 1);
                populateBgAdapter(bgResourceProvider, 1);
                blurLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.VISIBLE);
                backgroundLayout.setVisibility(View.GONE);
            }
        });
        backgroundTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTabSelection();
                backgroundTab.setSelected(true);
                // Type 0 requests background images; this provider replaces the gradient one in
                // the shared field, which both list click handlers read.
                bgResourceProvider = new BackgroundResourceList(context, 0);
                populateBgAdapter(bgResourceProvider, 0);
                blurLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
                backgroundLayout.setVisibility(View.VISIBLE);

            }
        });

    }

    /**
     * Deselects all four tabs before a caller selects one, skipping any tab that was not found.
     */
    private void clearTabSelection() {
        if (blurTab != null)
            blurTab.setSelected(false);
        if (colorTab != null)
            colorTab.setSelected(false);
        if (gradientTab != null)
            gradientTab.setSelected(false);
        if (backgroundTab != null)
            backgroundTab.setSelected(false);
    }

    // type 0 fills the background list, any other value the gradient list
    private void populateBgAdapter(ResourceManager source, int type) {
        // Copies the provider's items into an array in index order, e.g. a count of 3 gives items
        // 0, 1 and 2, so adapter positions line up with the provider indexes the click handlers
        // use.
        int count = source.getCount();
        ResourceItem[] dataList = new ResourceItem[count];
        for (int i = 0; i < count; i++) {
            dataList[i] = source.getItem(i);
        }
        bgAdapter = new ResourceSelectAdapter(this.getContext(), dataList);
        // The dimension resource is read in pixels and converted to dp; the result is used as both
        // the width and the height, so items are square.
        int size = ScreenUtil.pxToDp(context, context.getResources().getDimension(R.dimen.bg_item_size));
        bgAdapter.setItemSizes(85, size, size);
        bgAdapter.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        bgAdapter.setTextColor(Color.WHITE);
        // Only the target list receives the new adapter; the other list keeps whatever adapter it
        // had.
        if (type == 0) {
            backgroundListView.setAdapter(bgAdapter);
        } else {
            gradientListView.setAdapter(bgAdapter);
        }
    }

    private void initColorList() {
        // The layout manager and spacing decoration are set up only once, because RecyclerView
        // adds the offsets of every registered decoration and repeated clicks would keep widening
        // the gaps.
        if (colorList == null) {
            colorList = (RecyclerView) findViewById(R.id.color_list_view);
            colorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            colorList.addItemDecoration(
                    new ColorItemDecoration(
                            ScreenUtil.dpToPx(getContext(), 6.0F),
                            ScreenUtil.dpToPx(getContext(), 15.0F),
                            ScreenUtil.dpToPx(getContext(), 6.0F)));
        }
        // A fresh adapter on each call resets the color list and registers this view again as its
        // selection listener.
        ColorBackgroundAdapter adapter = new ColorBackgroundAdapter();
        adapter.setListener(this);
        colorList.setAdapter(adapter);
    }

    /**
     * The color adapter's choice is forwarded as onColorSelected with the same color.
     */
    @Override
    public void onSelected(int color) {
        if (listener != null) {
            listener.onColorSelected(color);
        }
    }

    /**
     * Both setters forward to the blur panel and do nothing if that view was not found in the
     * layout.
     */
    public void setBlurSeekBarRatio(int ratio) {
        if (blurView != null) {
            blurView.setBlurSeekBarRatio(ratio);
        }
    }

    public void setBlurImage(Bitmap bitmap){
        if (blurView != null){
            blurView.setBlurImage(bitmap);
        }
    }


    /**
     * Callbacks the host implements; onBgSelected receives the item together with its index in the
     * provider that was current when it was clicked.
     */
    public interface BgGroupListener {
        void onShadowClicked();

        void onBgSelected(ResourceItem selectItem, int selectIndex);

        void onColorSelected(int color);

        void onBlurImageClicked();

        void onBlurChanged(float radius);
    }

    @Override
    public void avuewai() {

    }

    @Override
    public void bcViewUselessOne() {

    }
    /**
     * Guard instance driven by the measure, layout and draw overrides below.
     */
    private ViewTypeGuard viewGuard = new ViewTypeGuard();

    private static class ViewTypeGuard extends ViewStage {
        @Override
        protected void onStateChange(final HostStage.HostType state) {
            // Only the VIEW host type is passed on to ViewStage's handling; any other state
            // returns without effect.
            if (state != HostStage.HostType.VIEW) {
                return;
            }
            super.onStateChange(state);
        }
    }


    /**
     * Each pass runs the superclass work first and then one guard stage: measure calls stageOne,
     * layout stageTwo and draw stageThree.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (viewGuard != null) {
            viewGuard.stageOne();
        }
    }

    /**
     * Runs after the children have been positioned by FrameLayout.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (viewGuard != null) {
            viewGuard.stageTwo();
        }
    }

    /**
     * Runs after the superclass has drawn this view's own content.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewGuard != null) {
            viewGuard.stageThree();
        }
    }
}
