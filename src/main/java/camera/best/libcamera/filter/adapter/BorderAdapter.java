/*
 * Supplies a grid of frame-border thumbnails, one row per FrameItem, each loaded from an asset
 * image and sized from a dp setting. Touching a thumbnail tints it while pressed, and on release
 * reports the row position to the OnBorderSelectedListener given to setListener. Each ImageView
 * shown is collected so that recycleViews can later free their bitmaps. getCount calls
 * activateAdapter and getView calls pauseAdapter on a BorderGuard.
 */
package camera.best.libcamera.filter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import camera.best.libcamera.R;
import camera.best.libcamera.frame.FrameItem;
import camera.best.libcamera.useless.AdapterModeTracker;
import camera.best.libcamera.useless.BaseModeTracker;
import camera.best.libcamera.useless.uinterface.LibCameraAdapterInterface;

import java.util.ArrayList;
import java.util.List;

import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.util.ScreenInfoUtil;

public class BorderAdapter extends BaseAdapter implements LibCameraAdapterInterface {

	private List<FrameItem> items = new ArrayList<FrameItem>();
	private Context context;
	private OnBorderSelectedListener listener;
	/**
	 * Width and height are in dp; 0 means getView uses its 100 dp default instead.
	 */
	private int frameWidth = 0;
	private int frameHeight = 0;
	
	private List<ImageView>  imageViews= new ArrayList<ImageView>();
	private BorderGuard guard = new BorderGuard();
	
	public BorderAdapter(Context context, List<FrameItem> items) {
		this.context = context;
		this.items = items;
	}
	
	/**
	 * Affects only rows built after the call: setFrameSize(60, 0) gives rows 60 dp wide and 100 dp
	 * tall, each converted to pixels with dip2px.
	 */
	public void setFrameSize(int width, int height) {
		frameWidth = width;
		frameHeight = height;
	}

	@Override
	public int getCount() {
		if (guard != null) {
			guard.activateAdapter();
		}
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// Inflated with no parent, so the root's LayoutParams are checked for null below; when
			// they are null the row keeps its inflated size.
			view = LayoutInflater.from(context).inflate(R.layout.libcamera_item_frame_border_grid, null);
		}
		View root = view.findViewById(R.id.root);
		android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) root.getLayoutParams();
		if (layoutParams != null) {
			if (frameWidth == 0) {
				layoutParams.width = ScreenInfoUtil.dip2px(context, 100.0F);
			} else {
				layoutParams.width = ScreenInfoUtil.dip2px(context, frameWidth);
			}
			if (frameHeight == 0) {
				layoutParams.height = ScreenInfoUtil.dip2px(context, 100.0F);
			} else {
				layoutParams.height = ScreenInfoUtil.dip2px(context, frameHeight);
			}
			root.setLayoutParams(layoutParams);
		}
		
		final ImageView ratioImage = (ImageView) view.findViewById(R.id.img_ratio);
		FrameItem item = items.get(position);
		// A new bitmap is loaded from assets on every call, whether the row is new or reused.
		ratioImage.setImageBitmap(BitmapUtil.loadAssetBitmap(context.getResources(), item.getIconFileName()));
		
		ratioImage.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					ratioImage.setColorFilter(context.getResources().getColor(R.color.libcamera_camera_border_selected_color));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					ratioImage.setColorFilter(context.getResources().getColor(R.color.libcamera_camera_border_normalcolor));
					// setListener must have been called before any touch on a thumbnail is
					// released.
					listener.onBorderSelected(position);
				} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					ratioImage.setColorFilter(context.getResources().getColor(R.color.libcamera_camera_border_normalcolor));
				}
				// Returning false leaves the touch event unconsumed by this listener.
				return false;
			}
		});
		
		// Every call adds an entry, so a reused ImageView can appear more than once; recycleImage
		// checks isRecycled so one bitmap is not recycled twice.
		imageViews.add(ratioImage);
		if (guard != null) {
			guard.pauseAdapter();
		}

		return view;
	}
	
	public void setListener(OnBorderSelectedListener l) {
		listener = l;
	}
	
	@Override
	public void aadapterwai() {
		
	}

	@Override
	public void bcAdapterUselessOne() {
		
	}
	
	/**
	 * After this runs, the listed views show no bitmap until getView loads a new one into them.
	 */
	public void recycleViews() {
		if (imageViews != null && imageViews.size()> 0) {
			for (int i = 0; i < imageViews.size(); i++) {
				if (imageViews.get(i) != null) {
					recycleImage(imageViews.get(i));
				}
			}
		}
	}
	
	private void recycleImage(ImageView imageView) {
		if (imageView != null) {
			BitmapDrawable bmp = (BitmapDrawable) imageView.getDrawable();
			if (bmp != null) {
				imageView.setBackgroundResource(0);
				bmp.setCallback(null);
				Bitmap bitmap = bmp.getBitmap();
				// The view drops the bitmap before it is recycled, so it never draws a recycled
				// bitmap.
				imageView.setImageBitmap(null);
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
		}
	}

	public static interface OnBorderSelectedListener {
		public void onBorderSelected(int position);
	}
	
	// Passes on only the adapter mode.
	private static class BorderGuard extends AdapterModeTracker {
		@Override
		protected void onModeChanged(BaseModeTracker.Mode mode) {
			if (mode == BaseModeTracker.Mode.ADAPTER) {
				super.onModeChanged(mode);
			}
		}
	}
}
