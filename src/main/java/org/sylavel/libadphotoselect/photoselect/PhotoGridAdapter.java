/*
 * Binds a list of media items to a RecyclerView grid with three kinds of cell: plain pictures
 * loaded through ThumbnailLoader, small ads loaded with Glide, and an ImageMediaItemGroup shown as
 * a GalleryBigAdView. getItemViewType picks the kind from the item's class and ad type,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder dispatches on the holder's
 * class. Clicks on every kind of cell end in the single AdapterItemClickListener, which receives
 * the tapped item. Binds and count queries are reported to an AdapterEventFilter.
 */
package org.sylavel.libadphotoselect.photoselect;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.LinkedList;
import java.util.List;

import org.aurona.lib.service.ImageMediaItem;
import org.aurona.lib.thumbnail.ThumbnailCallback;
import org.aurona.lib.thumbnail.ThumbnailLoader;
import org.sylavel.libadphotoselect.R;
import org.sylavel.libadphotoselect.useless.AdapterCallTracker;
import org.sylavel.libadphotoselect.useless.CallTracker;
import org.sylavel.libadphotoselect.useless.uinterface.ILibPicSelect;

public class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ILibPicSelect {
    private Context context;
    /**
     * Null until setItems is first called; getItemCount reports 0 until then.
     */
    private List<ImageMediaItem> items;
    /**
     * Used as the height of each normal and small-ad cell, and passed to GalleryBigAdView as its
     * slot size.
     */
    private int itemHeight;
    private AdapterEventFilter eventFilter = new AdapterEventFilter();
    private AdapterItemClickListener clickListener;

    public PhotoGridAdapter(Context context, int itemHeight) {
        this.context = context;
        this.itemHeight = itemHeight;
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter until
     * setItems is called again; the argument must not be null.
     */
    public void setItems(List<ImageMediaItem> items) {
        this.items = new LinkedList<>();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 2: small ad, 3: big ad group, otherwise a normal picture
        if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.libps_pic_small_ad_item, parent, false);
            return new SmallAdViewHolder(view);
        } else if (viewType == 3) {
            GalleryBigAdView galleryBigAdView = new GalleryBigAdView(context);
            return new BigAdViewHolder(galleryBigAdView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.libps_pic_normal_item, parent, false);
            return new NormalViewHolder(view);
        }
    }

    /**
     * The holder type was chosen from getItemViewType, so checking the holder's class sends each
     * position to the binder for its kind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (eventFilter != null) {
            eventFilter.trackBind();
        }

        if (holder instanceof NormalViewHolder) {
            bindNormalHolder((NormalViewHolder) holder, position);
        } else if (holder instanceof SmallAdViewHolder) {
            bindSmallAdHolder((SmallAdViewHolder) holder, position);
        } else if (holder instanceof BigAdViewHolder) {
            bindBigAdHolder((BigAdViewHolder) holder, position);
        }
    }

    /**
     * An item that is not a group leaves the view showing whatever it was last bound to.
     */
    private void bindBigAdHolder(BigAdViewHolder holder, int position) {
        GalleryBigAdView itemView = (GalleryBigAdView) holder.itemView;
        ImageMediaItem item = items.get(position);
        if (item instanceof ImageMediaItemGroup) {
            itemView.setData(((ImageMediaItemGroup) item).getItems());
        }
    }

    private void bindSmallAdHolder(SmallAdViewHolder holder, int position) {
        // A null item returns early, leaving the holder's previous image and title in place.
        ImageMediaItem item = items.get(position);
        if (item == null) {
            return;
        }
        Glide.with(context).load(item.getImageSource()).into(holder.adImage);
        holder.adTitle.setText(item.getDisplayName());
    }

    private void bindNormalHolder(final NormalViewHolder holder, int position) {
        ImageMediaItem item = items.get(position);
        // A null item shows an empty cell, and a late thumbnail for the holder's old item no
        // longer matches the tag.
        if (item == null) {
            holder.picture.setTag(null);
            holder.picture.setImageBitmap(null);
            return;
        }
        final Uri uri = item.getContentUri();
        holder.picture.setTag(uri);
        // The returned bitmap, when present and not recycled, is shown at once; otherwise the cell
        // waits for the callback, which checks the tag set above.
        Bitmap bitmap = ThumbnailLoader.getInstance().loadThumbnail(context, item, 160, 30, new ThumbnailCallback() {
            @Override
            public void onThumbnailLoaded(Bitmap loadedBitmap, String key) {
                // the holder may have been rebound to another item meanwhile
                if (uri.equals(holder.picture.getTag())) {
                    holder.picture.setImageBitmap(loadedBitmap);
                }
            }
        });
        if (bitmap != null && !bitmap.isRecycled()) {
            holder.picture.setImageBitmap(bitmap);
        }
    }

    @Override
    public int getItemCount() {
        // Counted as an adapter event even while the list is still null.
        if (eventFilter != null) {
            eventFilter.trackCount();
        }
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * Maps small ads to 2 and groups to 3; everything else is 1, including null items and ads of
     * any other type. For example, an ImageMediaItemAd with GALLERY_AD_BIG placed straight in the
     * list is drawn as a normal picture; bindItems wraps big ads in a group to get type 3.
     */
    @Override
    public int getItemViewType(int position) {
        ImageMediaItem item = items.get(position);
        if (item != null && item instanceof ImageMediaItemAd) {
            int adType = ((ImageMediaItemAd) item).getAdType();
            if (adType == ImageMediaItemAd.GALLERY_AD_SMALL) {
                return 2;
            }
        } else if (item != null && item instanceof ImageMediaItemGroup) {
            return 3;
        }
        return 1;
    }

    public void setItemClickListener(AdapterItemClickListener listener) {
        this.clickListener = listener;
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
     * Forwards only events from the ADAPTER source to AdapterCallTracker.
     */
    private static class AdapterEventFilter extends AdapterCallTracker {

        @Override
        protected void track(CallTracker.Source type) {
            if (type != CallTracker.Source.ADAPTER) {
                return;
            }
            super.track(type);
        }

    }

    /**
     * Inner, not static, so it can read the adapter's itemHeight, items and clickListener. The
     * item view must already have layout params, as inflating with the parent gives it, because
     * its height is set on them.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {
        private ImageView picture;

        public NormalViewHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.normal_pic_view);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.height = itemHeight;
            itemView.setLayoutParams(layoutParams);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is NO_POSITION while the holder is being removed or the
                    // data changed without a new layout yet, and such taps are ignored.
                    if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        clickListener.onItemClick(items.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    /**
     * Same height rule and click path as NormalViewHolder, with an image and a title view.
     */
    class SmallAdViewHolder extends RecyclerView.ViewHolder {
        private ImageView adImage;
        private TextView adTitle;

        public SmallAdViewHolder(View itemView) {
            super(itemView);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.height = itemHeight;
            itemView.setLayoutParams(layoutParams);
            adImage = (ImageView) itemView.findViewById(R.id.small_ad_pic_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        clickListener.onItemClick(items.get(getAdapterPosition()));
                    }
                }
            });
            adTitle = (TextView) itemView.findViewById(R.id.ad_title);
        }
    }

    /**
     * Passes itemHeight as the big view's slot size, so its big picture spans two cells, and
     * forwards a tapped slot's item to the adapter listener at click time.
     */
    class BigAdViewHolder extends RecyclerView.ViewHolder {

        public BigAdViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof GalleryBigAdView) {
                GalleryBigAdView bigAdView = (GalleryBigAdView) itemView;
                bigAdView.setItemWidth(itemHeight);
                bigAdView.setItemClickListener(new GalleryBigAdView.BigAdClickListener() {
                    @Override
                    public void onItemClick(ImageMediaItem item) {
                        if (clickListener != null) {
                            clickListener.onItemClick(item);
                        }
                    }
                });
            }
        }
    }

    /**
     * Receives the item at the tapped position, or the tapped slot's item for a big-ad cell.
     */
    public interface AdapterItemClickListener {
        void onItemClick(ImageMediaItem item);
    }
}
