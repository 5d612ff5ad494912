/*
 * Builds the rows of a filter picker from an array of FilterResource, sizing each row's parts as
 * fractions of a pixel item size and loading each filter's icon asynchronously into the row's
 * thumbnail. The selected position gets a colored border on its thumbnail. selectPosition moves
 * that border at once when the row is cached, and otherwise getView draws it when the row is next
 * built. viewCache keeps the last row view returned for each position and holders keeps each
 * ViewHolder created, so selectPosition, toggleLike and recycleHolders can reach rows later.
 * getCount and getView call activateAdapter and pauseAdapter on a FilterGuard.
 */
package camera.best.libcamera.filter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import camera.best.libcamera.R;
import camera.best.libcamera.useless.AdapterModeTracker;
import camera.best.libcamera.useless.BaseModeTracker;
import camera.best.libcamera.useless.uinterface.LibCameraAdapterInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aurona.instafilter.resource.FilterResource;
import org.aurona.lib.resource.BaseResource;
import org.aurona.lib.resource.OnResIconLoadListener;
import org.aurona.lib.util.ScreenInfoUtil;
import org.sylavel.lib.ui.BorderImageView;

public class FilterAdapter extends BaseAdapter
		implements LibCameraAdapterInterface {
	private Context context;
	private int itemSize;
	private FilterResource[] filters;
	private LayoutInflater inflater;

	private List<ViewHolder> holders = new ArrayList<ViewHolder>();
	/**
	 * -1 means nothing is selected, so no row shows a border until selectPosition is called.
	 */
	private int selectedPosition = -1;
	BorderImageView selectedView;
	ViewHolder selectedHolder;

	/**
	 * Maps each position to the row view last returned for it; rows are reused, so several
	 * positions can point to one view, which is why selectPosition checks the view's tag.
	 */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	/**
	 * When set, a row shows its like icon if this string contains the filter's name as a
	 * substring, so a value of "Sepia Warm" marks both a "Sepia" and a "Warm" filter.
	 */
	private String filterName = null;
	/**
	 * getView reloads this from the libcamera_camera_filter_color resource on every call, so the
	 * initial value is used only if selectPosition draws a border before any row is built.
	 */
	private int borderColor = Color.argb(185, 87, 215, 194);
	private boolean highlighted = false;
	/**
	 * Row index plus one: 3 shows the divider line on row 2, and 0 or less shows it on no row.
	 */
	private int dividerIndex;

	private FilterGuard guard = new FilterGuard();

	public FilterAdapter(Context context, FilterResource[] filters,
			int itemSize, String filterName, int dividerIndex) {
		this.context = context;
		this.itemSize = itemSize;
		this.dividerIndex = dividerIndex;
		// An empty name is stored as null, so no row shows the like icon.
		if (filterName != null && filterName.length() > 0) {
			this.filterName = filterName;
		}
		this.filters = filters;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Frees each listed holder's thumbnail bitmap and empties the list; a holder is added to the
	 * list only when its row is inflated, not when the row is reused.
	 */
	public void recycleHolders() {

		for (int i = 0; i < holders.size(); i++) {
			ViewHolder h = holders.get(i);
			h.recycle();
		}
		holders.clear();
	}

	@Override
	public void aadapterwai() {

	}

	@Override
	public void bcAdapterUselessOne() {

	}

	@Override
	public int getCount() {
		if (guard != null) {
			guard.activateAdapter();
		}
		int count = 0;
		if (filters != null) {
			count = filters.length;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		if (filters != null) {
			return filters[position];
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		borderColor = context.getResources().getColor(
				R.color.libcamera_camera_filter_color);
		final BaseResource filter = filters[position];

		ViewHolder holder = null;
		filter.setContext(context);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.libcamera_adapter_filter_item,
					parent, false);
			android.view.ViewGroup.LayoutParams params;

			ViewGroup localLayout = (ViewGroup) convertView
					.findViewById(R.id.ly_item);
			params = localLayout.getLayoutParams();
			// Row parts are fractions of itemSize in pixels: itemSize 200 gives a 200x200 item, a
			// filter area 160 px tall and a 160x160 thumbnail.
			params.height = itemSize;
			params.width = itemSize;
			localLayout.setLayoutParams(params);

			RelativeLayout localLayout2 = (RelativeLayout) convertView
					.findViewById(R.id.ly_filter_item);
			android.widget.RelativeLayout.LayoutParams params2 = (android.widget.RelativeLayout.LayoutParams) localLayout2
					.getLayoutParams();
			params2.height = (int) (itemSize * 0.8f);
			localLayout2.setLayoutParams(params2);

			BorderImageView mainImage = (BorderImageView) convertView
					.findViewById(R.id.img_main);
			android.widget.RelativeLayout.LayoutParams params3 = (android.widget.RelativeLayout.LayoutParams) mainImage
					.getLayoutParams();
			params3.height = (int) (itemSize * 0.8f);
			params3.width = (int) (itemSize * 0.8f);
			mainImage.setLayoutParams(params3);

			TextView nameText = (TextView) convertView
					.findViewById(R.id.txt_name);
			android.widget.RelativeLayout.LayoutParams params4 = (android.widget.RelativeLayout.LayoutParams) nameText
					.getLayoutParams();
			// With itemSize 200 the name label sits 106 px from the top and is 52 px tall and 160
			// px wide.
			params4.topMargin = (int) (itemSize * 0.53f);
			params4.height = (int) (itemSize * 0.26f);
			params4.width = (int) (itemSize * 0.8f);
			// The text size is 20 percent of itemSize converted to dp and divided by 1.3, so
			// itemSize 200 gives px2dip(40) / 1.3 dp.
			nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					(ScreenInfoUtil.px2dip(context,
							itemSize * 0.2f) / 1.3f) );
			nameText.setLayoutParams(params4);

			ImageView likeIcon = (ImageView) convertView.findViewById(R.id.img_like);
			android.widget.RelativeLayout.LayoutParams params5 = (android.widget.RelativeLayout.LayoutParams) likeIcon
					.getLayoutParams();
			likeIcon.setLayoutParams(params5);

			View divider = convertView.findViewById(R.id.filter_like_divide_line);

			ViewGroup localLayout1 = (ViewGroup) convertView
					.findViewById(R.id.ly_main);
			RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) localLayout1
					.getLayoutParams();
			params1.addRule(RelativeLayout.CENTER_IN_PARENT);
			localLayout1.setLayoutParams(params1);

			holder = new ViewHolder();
			// filterThumb and mainImage hold the same view, so the icon loaded into filterThumb is
			// the image the border is drawn on.
			holder.filterThumb = mainImage;
			holder.likeIcon = likeIcon;
			holder.nameText  = nameText;
			holder.divider = divider;
			holder.mainImage = mainImage;
			// The tag records which filter the row shows now; selectPosition compares it with
			// filters[pos] to tell whether a cached row still shows that position.
			mainImage.setTag(filter);

			if (this.selectedPosition == position){
				selectedView = holder.mainImage;
				selectedHolder = holder;
				holder.mainImage.setBorderColor(borderColor);
				holder.mainImage.setShowBorder(true);
				holder.mainImage.invalidate();
			}
			convertView.setTag(holder);
			holders.add(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			holder.mainImage.setTag(filter);
			if (this.selectedPosition != position) {
				holder.mainImage.setShowBorder(false);
			} else {
				selectedView = holder.mainImage;
				holder.mainImage.setBorderColor(borderColor);
				holder.mainImage.setShowBorder(true);
			}
			// On reuse the old icon is cleared first, so the row does not show another filter's
			// icon while the new one loads.
			holder.mainImage.setImageBitmap(null);
		}
		if (holder == null) {
			return null;
		}
		
		if (filters != null) {
			final ViewHolder currentHolder = holder;
			currentHolder.recycle();
			// When loading ends, the callback puts the icon on this holder's thumbnail; a null
			// bitmap leaves the thumbnail as it is.
			filter.getAsyncIconBitmap(new OnResIconLoadListener() {

				@Override
				public void onIconLoadFinish(Bitmap bitmap) {
				
					if (bitmap != null) {
						currentHolder.filterThumb.setImageBitmap(bitmap);
					}
				}
			});

			holder.nameText.setText(filter.getName());
			
			if (this.filterName != null && this.filterName.contains(filter.getName())) {
				holder.likeIcon.setVisibility(View.VISIBLE);
			} else {
				holder.likeIcon.setVisibility(View.INVISIBLE);
			}

			if(dividerIndex > 0 && position == dividerIndex-1)
				holder.divider.setVisibility(View.VISIBLE);
			else
				holder.divider.setVisibility(View.INVISIBLE);
		}

		viewCache.put(position, convertView);
		
		if (guard != null) {
			guard.pauseAdapter();
		}
		return convertView;
	}

	/**
	 * pos is recorded even when no cached row shows it now (a reused row has moved on to another
	 * filter), so the next getView for pos draws the border. Otherwise the border moves from the
	 * previously selected image to this one.
	 */
	public void selectPosition(int pos){
		selectedPosition = pos;
		View convertView = viewCache.get(pos);
		// The cached view counts only if its thumbnail's tag is the very filter object at pos,
		// compared by identity.
		if(convertView != null && ((ViewHolder)convertView.getTag()).mainImage.getTag() == filters[pos]){
			ViewHolder holder = (ViewHolder)convertView.getTag();
			BorderImageView mainImageView = holder.mainImage;
			if(mainImageView != selectedView){
				if(selectedView != null){
					selectedView.setShowBorder(false);
					selectedView.invalidate();
				}

				selectedView = mainImageView;
				selectedHolder = holder;
			}
			// Color and border are reapplied even when this row was already selected, so a changed
			// borderColor shows.
			if(selectedView != null) {
				selectedView.setBorderColor(borderColor);
				selectedView.setShowBorder(true);
				selectedView.invalidate();
			}
		}
	}

	/**
	 * Flips the like icon of the row cached for position tag. filterName is not changed, so the
	 * next getView for that position sets the icon from filterName again.
	 */
	public void toggleLike(int tag){

		if(viewCache != null && viewCache.size() > tag){

			View cachedView = viewCache.get(tag);
			ViewHolder holder = (ViewHolder)cachedView.getTag();
			if (holder.likeIcon.getVisibility() == View.VISIBLE){
				holder.likeIcon.setVisibility(View.INVISIBLE);
			}
			else{
				holder.likeIcon.setVisibility(View.VISIBLE);
			}
		}
	}

	private static class ViewHolder {

		public ImageView filterThumb;

		public ImageView likeIcon;

		public TextView nameText;

		public View divider;

		public BorderImageView mainImage;

		/**
		 * The view drops its image before the bitmap is recycled, so it never draws a recycled
		 * bitmap.
		 */
		private void recycleImage(ImageView imageView) {
			if (imageView != null) {
				Drawable drawable = imageView.getDrawable();
				imageView.setImageBitmap(null);
				if (drawable != null) {
					BitmapDrawable bmp = (BitmapDrawable) drawable;
					bmp.setCallback(null);
					Bitmap b = bmp.getBitmap();
					if (b != null && !b.isRecycled()) {
						b.recycle();
					}
				}
			}
		}

		// Frees only the thumbnail: the like icon's image is the same for every row.
		public void recycle() {
			recycleImage(filterThumb);
		}
	}

	// Passes on only the adapter mode.
	private static class FilterGuard extends AdapterModeTracker {
		@Override
		protected void onModeChanged(BaseModeTracker.Mode mode) {
			if (mode == BaseModeTracker.Mode.ADAPTER) {
				super.onModeChanged(mode);
			}
		}
	}
}
