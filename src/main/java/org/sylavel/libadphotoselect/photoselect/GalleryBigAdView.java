/*
 * Lays out one grid cell that shows an ad picture and its title beside four small picture slots.
 * setItemWidth sizes the slots from the grid cell size. setData fills them from a list whose first
 * entry is the ad and whose next four are pictures, and binds click handlers that hand the tapped
 * item to the registered BigAdClickListener. Ad art is loaded with Glide and pictures go through
 * ThumbnailLoader, with each small slot's tag holding the requested URI so a late thumbnail lands
 * only where it still belongs. Measure, layout and draw passes are reported to a ViewEventFilter.
 */
package org.sylavel.libadphotoselect.photoselect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.aurona.lib.service.ImageMediaItem;
import org.aurona.lib.thumbnail.ThumbnailCallback;
import org.aurona.lib.thumbnail.ThumbnailLoader;
import org.sylavel.libadphotoselect.R;
import org.sylavel.libadphotoselect.useless.CallTracker;
import org.sylavel.libadphotoselect.useless.ViewCallTracker;
import org.sylavel.libadphotoselect.useless.uinterface.ILibPicSelect;

public class GalleryBigAdView extends RelativeLayout implements ILibPicSelect {
    /**
     * Set after super() in each constructor, so it is still null during any pass the superclass
     * constructor triggers; the overrides below check for that.
     */
    private ViewEventFilter eventHandler;
    private ImageView bigPicView;
    private ImageView pictureOneView;
    private ImageView pictureTwoView;
    private ImageView pictureThreeView;
    private ImageView pictureFourView;
    private TextView adTitleView;
    /**
     * Read when a tap happens, not when setData binds the handlers, so a listener set after
     * setData still receives clicks.
     */
    private BigAdClickListener itemClickListener;

    public GalleryBigAdView(Context context) {
        super(context);
        eventHandler = new ViewEventFilter();
        initViews(context);
    }

    public GalleryBigAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eventHandler = new ViewEventFilter();
        initViews(context);
    }

    public GalleryBigAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        eventHandler = new ViewEventFilter();
        initViews(context);
    }

    /**
     * Inflates the layout into this view itself (attachToRoot true), so the slots are found with
     * this view's own findViewById.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.libps_pic_big_ad_item, this, true);
        bigPicView = (ImageView) findViewById(R.id.big_ad_pic_view);
        pictureOneView = (ImageView) findViewById(R.id.big_ad_pic_view_one);
        pictureTwoView = (ImageView) findViewById(R.id.big_ad_pic_view_two);
        pictureThreeView = (ImageView) findViewById(R.id.big_ad_pic_view_three);
        pictureFourView = (ImageView) findViewById(R.id.big_ad_pic_view_four);
        adTitleView = (TextView) findViewById(R.id.ad_title);

    }

    /**
     * Makes each small slot dim square, and the big picture two cells tall and two cells plus one
     * gap wide; with dim 100 and a margin dimension of 8, the big picture is 208 by 200.
     */
    public void setItemWidth(int dim) {
        ViewGroup.LayoutParams bigPicLayoutParams = bigPicView.getLayoutParams();
        bigPicLayoutParams.width = (int) (dim * 2 + getResources().getDimension(R.dimen.photo_gallery_margin));
        bigPicLayoutParams.height = dim * 2;
        ViewGroup.LayoutParams pictureOneLayoutParams = pictureOneView.getLayoutParams();
        pictureOneLayoutParams.width = dim;
        pictureOneLayoutParams.height = dim;
        ViewGroup.LayoutParams pictureTwoLayoutParams = pictureTwoView.getLayoutParams();
        pictureTwoLayoutParams.width = dim;
        pictureTwoLayoutParams.height = dim;
        ViewGroup.LayoutParams pictureThreeLayoutParams = pictureThreeView.getLayoutParams();
        pictureThreeLayoutParams.width = dim;
        pictureThreeLayoutParams.height = dim;
        ViewGroup.LayoutParams pictureFourLayoutParams = pictureFourView.getLayoutParams();
        pictureFourLayoutParams.width = dim;
        pictureFourLayoutParams.height = dim;
        bigPicView.setLayoutParams(bigPicLayoutParams);
        pictureOneView.setLayoutParams(pictureOneLayoutParams);
        pictureTwoView.setLayoutParams(pictureTwoLayoutParams);
        pictureThreeView.setLayoutParams(pictureThreeLayoutParams);
        pictureFourView.setLayoutParams(pictureFourLayoutParams);
    }

    /**
     * A null list leaves the view as it was. The click handlers keep this list, so a caller that
     * changes it later changes what a tap delivers.
     */
    public void setData(final List<ImageMediaItem> items) {
        if (items == null) {
            return;
        }
        // Clears every slot and the title first so a reused view shows no stale pictures or title
        // in slots the new list does not reach.
        clearImages();
        adTitleView.setText(null);
        // The big slot and title are filled only when the first item is an ImageMediaItemAd;
        // otherwise they stay empty after clearing. For example, a list of three plain pictures
        // shows pictures 1 and 2 in the first two small slots and nothing in the big one.
        if (items.size() > 0 && items.get(0) instanceof ImageMediaItemAd) {
            Glide.with(getContext()).load(items.get(0).getImageSource()).into(bigPicView);
            adTitleView.setText(items.get(0).getDisplayName());
        }
        // Item i goes to small slot i for i from 1 to 4; items past index 4 are never shown.
        if (items.size() > 1) {
            loadImage(items, 1, pictureOneView);
        }
        if (items.size() > 2) {
            loadImage(items, 2, pictureTwoView);
        }
        if (items.size() > 3) {
            loadImage(items, 3, pictureThreeView);
        }
        if (items.size() > 4) {
            loadImage(items, 4, pictureFourView);
        }
        // Each handler checks the list size again because its slot may be empty, and a tap on an
        // empty slot then does nothing.
        bigPicView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && items.size() >= 1) {
                    itemClickListener.onItemClick(items.get(0));
                }
            }
        });
        pictureOneView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && items.size() >= 2) {
                    itemClickListener.onItemClick(items.get(1));
                }
            }
        });
        pictureTwoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && items.size() >= 3) {
                    itemClickListener.onItemClick(items.get(2));
                }
            }
        });
        pictureThreeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && items.size() >= 4) {
                    itemClickListener.onItemClick(items.get(3));
                }
            }
        });
        pictureFourView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && items.size() >= 5) {
                    itemClickListener.onItemClick(items.get(4));
                }
            }
        });
    }

    /**
     * Clearing the tags makes any thumbnail still in flight fail the URI check in loadImage, so it
     * is dropped. The big slot has no tag to clear because Glide fills it, not loadImage.
     */
    private void clearImages() {
        if (bigPicView != null) {
            bigPicView.setImageBitmap(null);
        }
        if (pictureOneView != null) {
            pictureOneView.setImageBitmap(null);
            pictureOneView.setTag(null);
        }
        if (pictureTwoView != null) {
            pictureTwoView.setImageBitmap(null);
            pictureTwoView.setTag(null);
        }
        if (pictureThreeView != null) {
            pictureThreeView.setImageBitmap(null);
            pictureThreeView.setTag(null);
        }
        if (pictureFourView != null) {
            pictureFourView.setImageBitmap(null);
            pictureFourView.setTag(null);
        }
    }

    /**
     * Tags the slot with the item's URI before requesting, so the callback can tell whether the
     * slot still wants this picture. It handles both a bitmap returned at once, which is shown
     * right away, and one delivered later through the callback.
     */
    private void loadImage(List<ImageMediaItem> items, int position, final ImageView imageView) {
        ImageMediaItem item = items.get(position);
        final Uri uri = item.getContentUri();
        imageView.setTag(uri);
        Bitmap bitmap = ThumbnailLoader.getInstance().loadThumbnail(getContext(), item, 160, 30, new ThumbnailCallback() {
            @Override
            public void onThumbnailLoaded(Bitmap loadedBitmap, String key) {
                // the view may have been recycled for another item meanwhile
                if (uri.equals(imageView.getTag())) {
                    imageView.setImageBitmap(loadedBitmap);
                }
            }
        });
        // A recycled bitmap cannot be drawn, so it is skipped and the slot waits for the callback.
        if (bitmap != null && !bitmap.isRecycled()) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public void setItemClickListener(BigAdClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void chooseNowPic() {

    }

    @Override
    public void selectPicNow() {

    }

    @Override
    public void showPicsInfoNow() {

    }

    /**
     * Passes only events from the VIEW source on to ViewCallTracker; events from any other source
     * are dropped.
     */
    private static class ViewEventFilter extends ViewCallTracker {

        @Override
        protected void track(CallTracker.Source type) {
            if (type != CallTracker.Source.VIEW) {
                return;
            }
            super.track(type);
        }
    }

    /**
     * Each pass is reported only after the superclass has finished it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (eventHandler != null) {
            eventHandler.trackMeasure();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (eventHandler != null) {
            eventHandler.trackLayout();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (eventHandler != null) {
            eventHandler.trackDraw();
        }
    }

    /**
     * Receives the item behind a tapped slot: the ad for the big picture, or the picture for a
     * small slot.
     */
    public interface BigAdClickListener {
        void onItemClick(ImageMediaItem item);
    }
}
