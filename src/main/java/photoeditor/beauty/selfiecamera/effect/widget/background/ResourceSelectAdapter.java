/*
 * Adapter that draws each Resource as a tile in a picker. A color fills the tile background, a
 * gradient becomes a rounded background drawable, and any other resource shows its icon bitmap,
 * which can be cropped to a circle. getView inflates and sizes a tile only when it creates a new
 * view. When it reuses a view, it resets the border and overlays and recycles the old bitmap
 * before binding the new content. viewsByPosition lets setSelectedPosition and the handler change
 * a bound tile without rebinding it. The sizing, scale and text setters reach only views inflated
 * after they are called.
 */
package photoeditor.beauty.selfiecamera.effect.widget.background;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aurona.lib.resource.ColorResource;
import org.aurona.lib.resource.OnResIconLoadListener;
import org.aurona.lib.resource.Resource;
import org.aurona.lib.util.ScreenInfoUtil;
import org.sylavel.lib.ui.BorderImageView;

import photoeditor.beauty.selfiecamera.effect.R;
import photoeditor.beauty.selfiecamera.effect.useless.AdapterStage;
import photoeditor.beauty.selfiecamera.effect.useless.HostStage;
import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCAdapterInterface;

public class ResourceSelectAdapter extends ArrayAdapter<Resource> implements BCAdapterInterface {

    /**
     * -1 means nothing is selected. getView and setSelectedPosition compare positions against this
     * to decide where the border goes.
     */
    public int selectedPosition = -1;
    /**
     * Last view bound to each position; a recycled view is kept only under the position it shows
     * now. The handler and setSelectedPosition use it to update a tile without rebinding.
     */
    HashMap<Integer, View> viewsByPosition = new HashMap<Integer, View>();
    /**
     * The tile that currently shows the selection border. setSelectedPosition clears this tile's
     * border before moving the selection.
     */
    BorderImageView selectedImage;
    private LayoutInflater inflater;
    private String packageName;
    private int selectedColor = Color.rgb(0, 235, 232);
    /**
     * The icon returned by getIconBitmap for the last async-icon resource. The recycle steps skip
     * a holder bitmap that is this same object.
     */
    private Bitmap lastBitmap;
    private Context context;
    /**
     * These sizes are in dp and are converted with dip2px when a view is inflated. The root width
     * is itemWidth plus widthPadding, which with the defaults is 52 + 8 = 60 dp.
     */
    private int itemWidth = 52;
    private int itemHeight = 52;
    private int rootHeight = 60;
    private int widthPadding = 8;
    private List<ViewHolder> holders = new ArrayList<ViewHolder>();
    private int textColor = Color.BLACK;
    private int textBackgroundColor = Color.TRANSPARENT;
    private int textWidth = 52;
    /**
     * -1 keeps the text view's layout height. Only a positive value is applied.
     */
    private int textHeight = -1;
    private int textSize = 11;

    private boolean autoFitWidth = false;

    /**
     * Measured in dp. When it is positive, it overrides the padded root width.
     */
    private int fixedWidth = 0;

    private ImageView.ScaleType iconScaleType = ImageView.ScaleType.FIT_CENTER;
    private ImageView.ScaleType imageScaleType = ImageView.ScaleType.FIT_CENTER;

    /**
     * A scale type is applied only after its setter has turned its flag on. Otherwise the layout's
     * own scale type stays. The image scale type is set after the icon scale type, so it wins.
     */
    private boolean iconScaleEnabled = false;
    private boolean imageScaleEnabled = false;
    private boolean filletEnabled = false;
    /**
     * The length of the constructor's array, or 0 when the array is null.
     */
    int count = 0;
    /**
     * Each message carries a position in msg.obj. what 2 shows the progress bar, 3 hides the
     * download icon and the progress bar, and 1 shows the download icon at full alpha. what 0 does
     * nothing. A position with no bound view is skipped, so a message for a tile that has scrolled
     * away has no effect.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(final android.os.Message msg) {

            if (msg.what == 0) {

            } else if (msg.what == 2) {
                // The position is parsed from the string form of obj, so obj may be an Integer or
                // a String.
                int position = Integer.parseInt(msg.obj.toString());
                View view = viewsByPosition.get(position);
                if (view != null) {
                    ViewHolder holder = (ViewHolder) view.getTag();
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.backgroundImage.setVisibility(View.VISIBLE);
                    holder.downloadImage.setVisibility(View.INVISIBLE);
                }
            } else if (msg.what == 3) {

                int position = Integer.parseInt(msg.obj.toString());
                View view = viewsByPosition.get(position);
                if (view != null) {
                    view.findViewById(R.id.DownloadImage).setVisibility(View.INVISIBLE);

                    ViewHolder holder = (ViewHolder) view.getTag();
                    holder.progressBar.setVisibility(View.INVISIBLE);
                    holder.backgroundImage.setVisibility(View.VISIBLE);
                    holder.downloadImage.setVisibility(View.INVISIBLE);
                }
            } else if (msg.what == 1) {

                int position = Integer.parseInt(msg.obj.toString());
                View view = viewsByPosition.get(position);
                if (view != null) {
                    ViewHolder holder = (ViewHolder) view.getTag();
                    holder.progressBar.setVisibility(View.INVISIBLE);
                    holder.backgroundImage.setVisibility(View.VISIBLE);
                    holder.downloadImage.setVisibility(View.VISIBLE);
                    // A fade to 1.0 overrides the 0.5 alpha that getView set on the download icon
                    // of an unavailable item.
                    if (holder.downloadImage != null) {
                        fadeView(holder.downloadImage, 1.0f);
                    }
                }
            }
        }
    };
    /**
     * getCount calls stageOne on each call, and getView calls stageTwo after each bind.
     */
    private AdapterFilterHelper helper = new AdapterFilterHelper();

    public ResourceSelectAdapter(Context context, Resource[] objects) {
        // The layout id goes to super, but getView inflates the layout itself, so the superclass's
        // default binding is never used.
        super(context, R.layout.bc_collage_view_image_bg_widget_selectitem, objects);

        if (objects != null) {
            count = objects.length;
        }

        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        packageName = context.getApplicationInfo().packageName;
        // The theme color from resources replaces the field's default before any tile is bound.
        selectedColor = context.getResources().getColor(R.color.bc_main_second_color);
    }

    /**
     * height sets the root height, width sets the tile and frame width, and itemHeight sets the
     * tile height. All values are in dp.
     */
    public void setItemSizes(int height, int width, int itemHeight) {
        this.rootHeight = height;
        this.itemWidth = width;
        this.itemHeight = itemHeight;
    }

    public void setImageScaleType(ImageView.ScaleType type) {
        this.imageScaleEnabled = true;
        this.imageScaleType = type;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Binding runs in two phases. A new view is inflated, sized and given a ViewHolder, while a
     * recycled view has its selection, overlays and old bitmap reset. Both paths then paint the
     * content by resource type, set the overlay alpha and record the view under its position. Any
     * exception is printed, and whatever view exists at that point is returned.
     */
    @Override
    @SuppressLint("NewApi")
    public View getView(int position, View view, ViewGroup viewGroup) {
        View itemView = view;
        try {
            Resource resource = this.getItem(position);
            // The context is set on every bind, before the icon is requested.
            resource.setContext(context);
            boolean available = true;
            boolean loading = false;
            // Only FileBitmapResource reports availability and loading. Every other type counts as
            // available and not loading.
            if (resource instanceof FileBitmapResource) {
                FileBitmapResource fileBitmapResource = (FileBitmapResource) resource;
                available = fileBitmapResource.isAvailable();
                loading = fileBitmapResource.isLoading();
            }
            ViewHolder holder;
            if (itemView == null) {
                itemView = inflater.inflate(R.layout.bc_collage_view_image_bg_widget_selectitem, viewGroup, false);
                BorderImageView itemImage = (BorderImageView) itemView.findViewById(R.id.item_icon);

                if (filletEnabled) {
                    itemImage.setFilletState(filletEnabled);
                }

                if (iconScaleEnabled) {
                    itemImage.setScaleType(iconScaleType);
                }

                ViewGroup.LayoutParams params = itemView.getLayoutParams();

                if (params != null) {
                    params.height = ScreenInfoUtil.dip2px(getContext(), this.rootHeight);
                    // The width only grows. A layout width of MATCH_PARENT (-1) or WRAP_CONTENT
                    // (-2) is negative, so it is always replaced by the padded tile width.
                    if (ScreenInfoUtil.dip2px(getContext(), this.itemWidth + this.widthPadding) > params.width)
                        params.width = ScreenInfoUtil.dip2px(getContext(), this.itemWidth + this.widthPadding);

                    if (this.fixedWidth > 0) {
                        params.width = ScreenInfoUtil.dip2px(getContext(), fixedWidth);
                    }

                    // The fraction is computed in px. Example: with a screen of 1080 and a width
                    // of 180, 1080/180 = 6.0 and the fraction is 0. The width then grows until
                    // 193, where 1080/193 = 5.596 gives a fraction of 0.596, inside the range.
                    if (this.autoFitWidth) {
                        float screenWidth = ScreenInfoUtil.screenWidth(context);

                        float gap = screenWidth / params.width;

                        gap = gap - (int) gap;
                        int width = params.width;
                        // widen the item until the screen shows a partial item between 0.4 and 0.6 of its width
                        while (gap <= 0.4 || gap >= 0.6) {
                            width++;
                            gap = screenWidth / width;
                            gap = gap - (int) gap;
                        }
                        params.width = width;
                    }

                }

                // These casts assume the layout puts the icon and its frame inside FrameLayouts.
                FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) itemImage.getLayoutParams();

                if (imageParams != null) {
                    imageParams.width = ScreenInfoUtil.dip2px(getContext(), this.itemWidth);
                    imageParams.height = ScreenInfoUtil.dip2px(getContext(), this.itemHeight);
                }

                if (imageScaleEnabled) {
                    itemImage.setScaleType(imageScaleType);
                }

                FrameLayout frameLayout = (FrameLayout) itemView.findViewById(R.id.item_layout);

                FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();

                if (frameParams != null) {
                    frameParams.width = ScreenInfoUtil.dip2px(getContext(), this.itemWidth);
                    frameParams.height = ScreenInfoUtil.dip2px(getContext(), this.itemHeight);
                }

                // A labelled tile raises its image and frame 6 dp above the bottom.
                if (resource.isShowText()) {
                    imageParams.bottomMargin = ScreenInfoUtil.dip2px(getContext(), 6.0f);
                    frameParams.bottomMargin = ScreenInfoUtil.dip2px(getContext(), 6.0f);
                }

                ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
                ImageView downloadView = (ImageView) itemView.findViewById(R.id.DownloadImage);
                ImageView backgroundView = (ImageView) itemView.findViewById(R.id.imageBackGround);
                TextView textView = (TextView) itemView.findViewById(R.id.textView1);
                textView.setTextColor(textColor);
                // Transparent leaves the layout's own background in place.
                if (textBackgroundColor != Color.TRANSPARENT)
                    textView.setBackgroundColor(textBackgroundColor);
                textView.setWidth(ScreenInfoUtil.dip2px(getContext(), textWidth));
                // The int widens to the float overload, so textSize is read as sp.
                textView.setTextSize(textSize);


                if (textHeight > 0) {
                    textView.setHeight(ScreenInfoUtil.dip2px(getContext(), textHeight));
                }

                if (resource.isShowText()) {
                    textView.setVisibility(View.VISIBLE);
                    if (resource.hasTextBackgroundColor()) {
                        textView.setBackgroundColor(resource.getTextBackgroundColor());
                    }
                } else {
                    textView.setVisibility(View.INVISIBLE);
                }

                // The icon view's tag holds the resource it shows now. The async icon callback
                // compares against this tag to drop results that arrive for an old resource.
                itemImage.setTag(resource);

                holder = new ViewHolder();
                holder.itemImage = itemImage;

                holder.progressBar = progressBar;
                holder.downloadImage = downloadView;
                holder.backgroundImage = backgroundView;
                holder.titleView = textView;
                if (selectedPosition == position) {
                    selectedImage = holder.itemImage;
                    holder.itemImage.setBorderColor(selectedColor);
                    holder.itemImage.setShowBorder(true);
                    holder.itemImage.invalidate();
                }

                // An unavailable item shows the download icon at 0.5 alpha over a background at
                // 0.2. fadeView keeps these alphas after its zero-length animation ends.
                if (available) {
                    downloadView.setVisibility(View.INVISIBLE);
                    holder.backgroundImage.setVisibility(View.INVISIBLE);
                    fadeView(downloadView, 0.0f);
                    fadeView(backgroundView, 0.0f);
                } else {
                    downloadView.setVisibility(View.VISIBLE);
                    holder.backgroundImage.setVisibility(View.VISIBLE);
                    fadeView(downloadView, 0.5f);
                    fadeView(backgroundView, 0.2f);
                }

                itemView.setTag(holder);
                holders.add(holder);

            } else {
                holder = (ViewHolder) itemView.getTag();
                // The tag is updated before any icon load starts, so a callback still pending for
                // the view's old resource sees a mismatch.
                holder.itemImage.setTag(resource);
                holder.titleView.setVisibility(resource.isShowText() ? View.VISIBLE : View.INVISIBLE);

                if (selectedPosition != position) {
                    holder.itemImage.setShowBorder(false);
                } else {
                    selectedImage = holder.itemImage;
                    holder.itemImage.setBorderColor(selectedColor);
                    holder.itemImage.setShowBorder(true);
                }

                // The image is cleared first so that the view no longer draws the bitmap about to
                // be recycled.
                holder.itemImage.setImageBitmap(null);
                if (holder.bitmap != lastBitmap && holder.bitmap != null && !holder.bitmap.isRecycled()) {
                    holder.bitmap.recycle();
                }
                holder.bitmap = null;

                if (holder.downloadImage != null) {
                    if (available) {
                        holder.downloadImage.setVisibility(View.INVISIBLE);
                        holder.backgroundImage.setVisibility(View.INVISIBLE);
                    } else {
                        holder.downloadImage.setVisibility(View.VISIBLE);
                        holder.backgroundImage.setVisibility(View.VISIBLE);
                    }

                    // Loading wins over availability: the progress bar shows and the download icon
                    // hides.
                    if (loading) {
                        holder.downloadImage.setVisibility(View.INVISIBLE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                    } else {
                        holder.progressBar.setVisibility(View.INVISIBLE);
                    }

                }
            }

            if (resource instanceof ColorResource) {
                ColorResource colorItem = (ColorResource) resource;
                // A color tile owns no bitmap, so there is nothing to recycle on its next rebind.
                holder.itemImage.setBackgroundColor(colorItem.getColor());
                holder.bitmap = null;
            } else if (resource instanceof GradientItem) {
                GradientItem gradientItem = (GradientItem) resource;

                if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                    holder.bitmap.recycle();
                }

                Drawable drawable = gradientItem.createDrawable();
                drawable.setBounds(0, 0, this.itemWidth, this.itemHeight);
                // The copy made from the constant state does not keep the bounds set above. As a
                // view background it is sized to the view, and only the copy gets the 20 px
                // corners, so createDrawable's result is left as it was.
                GradientDrawable gradientDrawable = (GradientDrawable) drawable.getConstantState().newDrawable();
                gradientDrawable.setCornerRadius(20f);
                // setBackground needs API 16. This check is strict, so API 16 itself still takes
                // the older setBackgroundDrawable call.
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    holder.itemImage.setBackground(gradientDrawable);
                } else {
                    holder.itemImage.setBackgroundDrawable(gradientDrawable);
                }

            } else {
                // The old bitmap is captured before the new icon is requested. It is recycled
                // unless it is lastBitmap.
                final Bitmap oldBitmap = holder.bitmap;
                final Bitmap icon = resource.getIconBitmap();
                if (oldBitmap != lastBitmap && oldBitmap != null && !oldBitmap.isRecycled()) {
                    holder.itemImage.setImageBitmap(null);
                    oldBitmap.recycle();
                }

                if (resource.isShowText()) {
                    // A text color of 0 keeps the label's current color.
                    if (resource.getTextColor() != 0)
                        holder.titleView.setTextColor(resource.getTextColor());

                    holder.titleView.setText(resource.getShowText());
                } else {
                    holder.titleView.setText("");
                }

                // The callback fills the holder captured here only while its view still shows this
                // resource when the icon arrives.
                if (resource.isAsyncIcon()) {

                    // lastBitmap is set to this icon, so a later rebind will not recycle a holder
                    // bitmap that is this same object.
                    lastBitmap = icon;
                    resource.getAsyncIconBitmap(new OnResIconLoadListener() {
                        @Override
                        public void onIconLoadFinish(Bitmap loadedIcon) {
                            // A null result leaves the tile with no icon. A result that arrives
                            // after the view was rebound to another resource is dropped.
                            if (loadedIcon != null && holder.itemImage.getTag() == resource) {
                                // loadedIcon is replaced only by a valid circular copy. If conversion
                                // fails, the uncropped icon is shown.
                                if (resource.isCircleIcon()) {
                                    Bitmap circleIcon = toCircleBitmap(loadedIcon);
                                    if (circleIcon != null && !circleIcon.isRecycled()) {
                                        // 释放原Bitmap的内存
                                        if (loadedIcon != null && !loadedIcon.isRecycled()) {
                                            loadedIcon.recycle();
                                        }
                                        loadedIcon = circleIcon;
                                    }
                                }
                                holder.itemImage.setImageBitmap(loadedIcon);
                                holder.bitmap = loadedIcon;
                            }
                        }
                    });

                } else {

                    // The circle crop replaces the icon, and the original is recycled only when
                    // the crop succeeds. Otherwise the original is shown. A null icon stays null,
                    // because toCircleBitmap returns null for it.
                    Bitmap shownIcon = icon;
                    if (resource.isCircleIcon()) {
                        shownIcon = toCircleBitmap(icon);
                        if (shownIcon != null && !shownIcon.isRecycled()) {
                            // 释放原Bitmap的内存
                            if (icon != null && !icon.isRecycled()) {
                                icon.recycle();
                            }
                        } else {
                            shownIcon = icon;
                        }
                    }

                    holder.itemImage.setImageBitmap(shownIcon);
                    holder.bitmap = shownIcon;
                }


            }


            // Both paths set the alpha again here, so new and recycled views end with the same
            // overlay alpha.
            if (available) {
                fadeView(holder.downloadImage, 0.0f);
                fadeView(holder.backgroundImage, 0.0f);
            } else {
                fadeView(holder.downloadImage, 0.5f);
                fadeView(holder.backgroundImage, 0.2f);
            }
            // For example, a view rebound from position 2 to 9 ends up only under key 9, so a
            // later handler message for position 2 is ignored.
            viewsByPosition.values().remove(itemView);
            viewsByPosition.put(position, itemView);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs after every getView call, including a bind that threw.
        if (helper != null) {
            helper.stageTwo();
        }

        return itemView;
    }


    /**
     * Returns a new ARGB_8888 bitmap of the same size and never recycles its input. It draws a
     * disc inset 10 px on each side, masks the source into that disc, and then strokes a 3 px
     * white ring of radius width/2 - 5. For a 100x100 icon the disc spans 10 to 90 and the ring
     * has radius 45 around (50, 50). It returns null for a null or recycled input, or on any
     * failure.
     */
    private Bitmap toCircleBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Bitmap circleBitmap = null;
        try {
            circleBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas;
            try {
                // If a Canvas cannot wrap the new bitmap, the drawing goes onto a mutable
                // ARGB_8888 copy of the source instead.
                canvas = new Canvas(circleBitmap);
            } catch (Exception e) {
                e.printStackTrace();
                if (circleBitmap != null && !circleBitmap.isRecycled()) {
                    circleBitmap.recycle();
                }
                circleBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                canvas = new Canvas(circleBitmap);
            }

            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 255, 255, 255);
            paint.setColor(0xff424242);
            canvas.drawArc(
                    new RectF(10, 10, bitmap.getWidth() - 10, bitmap.getHeight() - 10), 0,
                    360, true, paint);
            // SRC_IN keeps source pixels only where the disc was drawn, taking their alpha from
            // the disc.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
            Paint ringPaint = new Paint();
            ringPaint.setAntiAlias(true);
            ringPaint.setStrokeWidth(3);
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setColor(Color.WHITE);
            float radius = bitmap.getWidth() / 2f;
            canvas.drawCircle(radius, radius, radius - 5, ringPaint);
        } catch (Exception e) {
            e.printStackTrace();
            circleBitmap = null;
        }

        return circleBitmap;
    }

    /**
     * The position is stored even when its tile is not bound, and getView draws the border when
     * that tile is bound later. If the tile is bound, the border moves from the previous
     * selectedImage to it straight away.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        View itemView = viewsByPosition.get(position);
        if (itemView != null) {
            ViewHolder holder = (ViewHolder) itemView.getTag();
            BorderImageView target = holder.itemImage;
            if (target != selectedImage) {
                if (selectedImage != null) {
                    selectedImage.setShowBorder(false);
                    selectedImage.invalidate();
                }
                selectedImage = target;
            }
            if (selectedImage != null) {
                selectedImage.setBorderColor(selectedColor);
                selectedImage.setShowBorder(true);
                selectedImage.invalidate();
            }
        }

    }

    /**
     * A zero-length AlphaAnimation with fill-after fixes the drawn alpha at the given value
     * without changing the view's alpha property. A later call replaces the earlier animation.
     */
    private void fadeView(View view, float alpha) {
        AlphaAnimation aa = new AlphaAnimation(alpha, alpha);
        aa.setDuration(0);
        aa.setFillAfter(true);
        view.startAnimation(aa);
    }

    @Override
    public int getCount() {
        // stageOne runs each time the list asks for the count.
        if (helper != null) {
            helper.stageOne();
        }
        return super.getCount();
    }

    @Override
    public void bcAdapterUselessOne() {

    }

    @Override
    public void aadapterwai() {

    }


    /**
     * Passes a state change to AdapterStage only for the ADAPTER host type and ignores every other
     * type.
     */
    private static class AdapterFilterHelper extends AdapterStage {
        @Override
        protected void onStateChange(HostStage.HostType state) {
            if (state != HostStage.HostType.ADAPTER) {
                return;
            }

            super.onStateChange(state);
        }
    }

    /**
     * The views are found once, when the tile is inflated. bitmap is the icon this holder
     * currently owns, and it may be recycled when the holder is rebound.
     */
    private class ViewHolder {
        public BorderImageView itemImage;
        public ImageView downloadImage;
        public ImageView backgroundImage;
        public ProgressBar progressBar;
        public TextView titleView;
        public Bitmap bitmap;
    }


}
