/*
 * Builds each list cell in code as a vertical LinearLayout holding an image and a text line, sized
 * from dp settings that the setters can change between redraws. The constructor requests every
 * resource's icon. Each arriving bitmap is stored by position in thumbnails and the list is
 * refreshed, so a cell's image stays empty until its icon arrives. dispose stops further updates
 * and recycles the stored bitmaps that are not the resource's own icon.
 */
package photoeditor.beauty.selfiecamera.effect.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.aurona.lib.resource.OnResIconLoadListener;
import org.aurona.lib.resource.ResourceItem;
import org.aurona.lib.util.ScreenInfoUtil;

import photoeditor.beauty.selfiecamera.effect.R;

/**
 * Icons of resources for a WBHorizontalListView, each fetched once through getAsyncIconBitmap (for
 * a filter resource: its filter applied to its icon), with the item's text where it shows one.
 * Sizes are in dp, the text size in sp.
 */
public class ImageListAdapter extends BaseAdapter {
    private final Context context;
    private final ResourceItem[] resources;
    /**
     * Parallel to resources: thumbnails[i] is resource i's loaded icon, null until it arrives and
     * again after dispose.
     */
    private final Bitmap[] thumbnails;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private int itemWidth = 70;
    private int imageWidth = 60;
    private int imageHeight = 60;
    private int textSize = 12;
    private int textMargin = 5;
    /**
     * -1 matches no position, so nothing is selected until setSelectPosition.
     */
    private int selectPosition = -1;
    private boolean disposed;

    public ImageListAdapter(Context context, ResourceItem[] resources) {
        this.context = context;
        this.resources = resources;
        this.thumbnails = new Bitmap[resources.length];
        for (int i = 0; i < resources.length; i++) {
            loadIcon(i);
        }
    }

    private void loadIcon(final int position) {
        resources[position].getAsyncIconBitmap(new OnResIconLoadListener() {
            @Override
            public void onIconLoadFinish(Bitmap bitmap) {
                // An icon arriving after dispose is dropped, so the cleared array is not refilled.
                if (disposed) {
                    return;
                }
                thumbnails[position] = bitmap;
                // Redraws the list so the cell at this position picks up its icon.
                notifyDataSetChanged();
            }
        });
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /** The item's width and its image's width and height. */
    public void setItemSize(int itemWidth, int imageWidth, int imageHeight) {
        this.itemWidth = itemWidth;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    /** A square image of this side. */
    public void setImageSize(int size) {
        imageWidth = size;
        imageHeight = size;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextMargin(int textMargin) {
        this.textMargin = textMargin;
    }

    /** Marks the item at this position as selected and the others as not. */
    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    /** Frees the icons it was handed (not the resources' own); it shows none afterwards. */
    public void dispose() {
        disposed = true;
        for (int i = 0; i < thumbnails.length; i++) {
            // If the loaded bitmap is the same object getIconBitmap returns, recycling it would
            // free the resource's own icon, so that one is only dropped from the array.
            if (thumbnails[i] != null && !thumbnails[i].isRecycled() && thumbnails[i] != resources[i].getIconBitmap()) {
                thumbnails[i].recycle();
            }
            thumbnails[i] = null;
        }
    }

    @Override
    public int getCount() {
        return resources.length;
    }

    @Override
    public Object getItem(int position) {
        return resources[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout item = (LinearLayout) convertView;
        // Children are built only for a new cell; a reused convertView already has the image at
        // index 0 and the text at 1, which the casts below rely on.
        if (item == null) {
            item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView image = new ImageView(context);
            item.addView(image);
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setSingleLine();
            text.setTextColor(context.getResources().getColorStateList(R.color.bc_editor_text_color));
            item.addView(text);
        }
        // Layout params are set on every call, not only for new cells, so sizes changed by the
        // setters also reach reused cells.
        item.setLayoutParams(new LinearLayout.LayoutParams(ScreenInfoUtil.dip2px(context, itemWidth),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = (ImageView) item.getChildAt(0);
        image.setLayoutParams(new LinearLayout.LayoutParams(ScreenInfoUtil.dip2px(context, imageWidth),
                ScreenInfoUtil.dip2px(context, imageHeight)));
        image.setScaleType(scaleType);
        image.setImageBitmap(thumbnails[position]);
        TextView text = (TextView) item.getChildAt(1);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = ScreenInfoUtil.dip2px(context, textMargin);
        text.setLayoutParams(textParams);
        // The one-argument setTextSize takes sp, which is why textSize is kept in sp.
        text.setTextSize(textSize);
        text.setVisibility(resources[position].isShowText() ? View.VISIBLE : View.GONE);
        text.setText(resources[position].getShowText());
        // setSelected on the LinearLayout passes the state down to its children, which lets the
        // text's colour state list switch.
        item.setSelected(position == selectPosition);
        return item;
    }
}
