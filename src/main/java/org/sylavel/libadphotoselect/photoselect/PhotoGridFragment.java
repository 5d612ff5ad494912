/*
 * Shows media items in a four-column RecyclerView grid, optionally led by an ad from an
 * AdProvider. onCreateView builds the list, its layout manager and both spacing decorations.
 * bindItems needs a context and the arguments to be set; it rearranges the items around the ad,
 * keeps the matching decoration and hands the result to PhotoGridAdapter. A big ad and the first
 * four pictures become one ImageMediaItemGroup that fills the first row, while a small ad takes a
 * single cell at the front. Taps reach the PhotoClickListener with a null view.
 */
package org.sylavel.libadphotoselect.photoselect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.aurona.lib.service.ImageMediaItem;
import org.aurona.lib.util.PreferencesUtil;
import org.aurona.lib.util.ScreenInfoUtil;
import org.sylavel.libadphotoselect.R;

public class PhotoGridFragment extends Fragment implements AdapterView.OnItemClickListener {
    private PhotoClickListener clickListener;
    private List<ImageMediaItem> mediaItems;
    private TextView indicatorText;

    private RecyclerView recyclerView;
    private View indicatorView;
    private PhotoGridAdapter adapter;
    private boolean bigAdLayout = false;
    private Context context;
    private boolean launchCountReached;
    private GridSpacingDecoration spacingDecoration;

    /**
     * Asked for an ad once per bindItems call; without it no ad is placed.
     */
    private AdProvider adProvider;

    public void setAdProvider(AdProvider adProvider) {
        this.adProvider = adProvider;
    }

    public interface PhotoClickListener {
        void onPhotoClick(ImageMediaItem mediaItem, View view);
    }

    private FirstRowSpacingDecoration firstRowDecoration;
    /**
     * Read from the arguments in onCreate but forced to 4 in onCreateView and bindItems; the span
     * size lookup reads it.
     */
    private int spanCount = 0;
    private int spacingPix = 0;

    private int layoutMode = 1;

    public interface AdProvider {
        ImageMediaItemAd getAd();
    }

    /**
     * The column count and spacing go into the arguments Bundle, while the layout mode is kept
     * only in the field.
     */
    public static PhotoGridFragment newInstance(int colNum, int layoutMode, int gridColumnSpacingPix) {
        PhotoGridFragment fragment = new PhotoGridFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("gridColumnCnt", colNum);
        bundle.putInt("GridColumnSpacingPix", gridColumnSpacingPix);
        fragment.setArguments(bundle);
        fragment.setLayoutMode(layoutMode);
        return fragment;
    }

    public void setBigAdLayout(boolean bigAdLayout) {
        this.bigAdLayout = bigAdLayout;
    }

    public void setClickListener(PhotoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Works on the caller's list itself: mediaItems is the same reference, so the removals and
     * inserts below change the list the caller passed. The decoration update takes effect only
     * once onCreateView has set recyclerView.
     */
    public void bindItems(final List<ImageMediaItem> items, boolean invalidate) {
        releaseAdapter();

        this.mediaItems = items;
        spanCount = 4;
        spacingPix = getArguments().getInt("GridColumnSpacingPix");
        if (spacingPix == 0) {
            spacingPix = 2;
        }
        // Cell size is the screen width minus two 7.5dp margins, over four columns; with a 1080 px
        // screen and 22 px margins that is (1080 - 44) / 4 = 259. If onCreateView already made the
        // adapter, its own height stays in use, since the adapter is built only when null.
        int itemSize = (ScreenInfoUtil.getScreenWidth(context) - ScreenInfoUtil.dip2px(context, 7.5f) * 2) / spanCount;

        int screenHeight = ScreenInfoUtil.getScreenHeight(context);
        int rowCount = 0;
        if (bigAdLayout){
            rowCount = screenHeight / itemSize;
        }else {
            rowCount = screenHeight/80;
        }
        if (adapter == null) {
            adapter = new PhotoGridAdapter(context, itemSize);
        }

        // The same ad object is used for both type checks below.
        ImageMediaItemAd ad = adProvider != null ? adProvider.getAd() : null;
        //find ad and setup adapter
        if (adProvider != null && ad != null) {
            if (ad.getAdType() == ImageMediaItemAd.GALLERY_AD_BIG) {
                // the big ad is shown together with the first four pictures in one group
                ImageMediaItemGroup itemGroup = new ImageMediaItemGroup();
                List<ImageMediaItem> group = new ArrayList<>();
                group.add(ad);
                // With ten pictures the group becomes [ad, p0, p1, p2, p3] and the list [group, p4
                // ... p9], seven entries. With four or fewer pictures, all of them go into the
                // group and the list holds only the group.
                if (mediaItems.size() > 4) {
                    List<ImageMediaItem> firstRow = new ArrayList<>();
                    firstRow.add(mediaItems.remove(0));
                    firstRow.add(mediaItems.remove(0));
                    firstRow.add(mediaItems.remove(0));
                    firstRow.add(mediaItems.remove(0));
                    group.addAll(firstRow);
                } else {
                    group.addAll(mediaItems);
                    mediaItems.clear();
                }
                itemGroup.setItems(group);
                mediaItems.add(0, itemGroup);
                // The group fills a whole row through the span size lookup, so the decoration that
                // gives position 0 full spacing is kept.
                updateDecoration(firstRowDecoration);
            } else if (ad.getAdType() == ImageMediaItemAd.GALLERY_AD_SMALL) {
                // A small ad is an ordinary one-span cell, so the plain grid spacing applies.
                mediaItems.add(0, ad);
                updateDecoration(spacingDecoration);
            }
        } else {
            updateDecoration(spacingDecoration);
        }
        //setup adapter
        adapter.setItems(mediaItems);
        adapter.setItemClickListener(new PhotoGridAdapter.AdapterItemClickListener() {
            @Override
            public void onItemClick(ImageMediaItem item) {
                if (item != null && clickListener != null) {
                    clickListener.onPhotoClick(item, null);
                }
            }
        });
        if (invalidate)
            adapter.notifyDataSetChanged();
    }

    // keeps only the given decoration on the list
    private void updateDecoration(RecyclerView.ItemDecoration decoration) {
        if (recyclerView == null)
            return;
        // Decorations are compared by reference, so only the instances made in initDecorations are
        // recognised; every other one the loop visits is removed.
        boolean find = false;
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            if (decoration == recyclerView.getItemDecorationAt(i)) {
                find = true;
            } else {
                recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(i));
            }
        }
        if (!find && decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        // Reads the arguments set by newInstance; if there are none, the exception is printed and
        // the defaults stay.
        try {
            spanCount = getArguments().getInt("gridColumnCnt");
            spacingPix = getArguments().getInt("GridColumnSpacingPix");
        } catch (Exception e) {
            e.printStackTrace();
        }
        launchCountReached = checkLaunchTimes();
    }

    // counts launches in the preferences; true once three have been recorded
    private boolean checkLaunchTimes() {
        // The count is stored as a string. With "2" stored, the call saves "3" and returns false;
        // the next call reads "3", returns true and stops counting, so the value never rises past
        // 3.
        String times = PreferencesUtil.get(getContext(), "photo_grid_launch_times", "launch_times");
        int launch_times = 0;
        if (times != null && (launch_times = Integer.valueOf(times)) >= 3) {
            return true;
        } else {
            if (times == null) {
                times = "0";
            }
            launch_times = Integer.valueOf(times);
            launch_times++;
            PreferencesUtil.save(getContext(), "photo_grid_launch_times", "launch_times", String.valueOf(launch_times));
        }
        return false;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        releaseAdapter();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A context set through setContext wins; otherwise the hosting activity is used.
        if (context == null)
            context = getActivity();
        View view = null;

        if(bigAdLayout) {
            view = inflater.inflate(R.layout.photo_grid, container, false);

        } else {
            view = inflater.inflate(R.layout.photo_grid, container, false);

        }


        // 默认为四列
        spanCount = 4;
        spacingPix = getArguments().getInt("GridColumnSpacingPix");
        if (spacingPix == 0) {
            spacingPix = 2;
        }

        int margin = (int) getContext().getResources().getDimension(R.dimen.photo_gallery_margin);
        // Leaves a margin at both edges and between cells: with a 1080 px screen and a 10 px
        // margin, (1080 - 5 * 10) / 4 = 257.
        int itemHeight = (ScreenInfoUtil.getScreenWidth(context) - (spanCount + 1) * margin) / spanCount;

        recyclerView = (RecyclerView) view.findViewById(R.id.ry);
        indicatorText = (TextView) view.findViewById(R.id.txt_indicator);
        indicatorText.setText(R.string.txt_select_model_face);
        indicatorView = view.findViewById(R.id.indicator);
        // An adapter made earlier by bindItems is kept, with the size it was given there.
        if (adapter == null) {
            adapter = new PhotoGridAdapter(context, itemHeight);
        }

        GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the big ad group fills a whole row
                if (adapter != null && adapter.getItemViewType(position) == 3) {
                    return spanCount;
                }
                return 1;
            }
        });
        // The decorations use the margin dimension, the same value subtracted in the cell height
        // above.
        initDecorations(margin);
        recyclerView.setLayoutManager(manager);
        spacingPix = ScreenInfoUtil.dip2px(context, 2.5f);
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Both decorations are created here and reused by bindItems. The choice depends on items bound
     * before the view existed: a group at the front gets the first-row decoration.
     */
    private void initDecorations(int spacing) {

        spacingDecoration = new GridSpacingDecoration(spacing);
        firstRowDecoration = new FirstRowSpacingDecoration(spacing);
        // add decoration
        if (mediaItems != null && mediaItems.size() > 0 && mediaItems.get(0) instanceof ImageMediaItemGroup) {
            recyclerView.addItemDecoration(firstRowDecoration);
        } else {
            recyclerView.addItemDecoration(spacingDecoration);
        }
    }

    public void setLayoutMode(int mode) {
        layoutMode = mode;
    }


    public void releaseAdapter() {
    }

    public void reloadAdapter() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
