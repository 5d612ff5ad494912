package org.aurona.lib.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.aurona.lib.bitmap.BitmapUtil;

/**
 * A resource with an image and an icon, each a file name with its location type. ASSERT and
 * FILTERED name an asset, CACHE a file path and RES a drawable name.
 */
public class ImageResource extends ResourceItem {

	/** How a background image fills its area: tiled or scaled. */
	public enum FitType {
		TITLE, SCALE
	}

	public interface BitmapLoadListener {
		void onImageLoaded(Bitmap bitmap);

		void onImageLoadFailed();
	}

	public interface OnImageLoadListener {
		void onImageLoadFinish(Bitmap bitmap);

		void onImageLoadFailed();
	}

	protected String imageFileName;
	protected LocationType imageType;
	private String iconFileName;
	private LocationType iconType;
	private FitType fitType;

	public String getImageFileName() {
		return imageFileName;
	}

	public void setImageFileName(String imageFileName) {
		this.imageFileName = imageFileName;
	}

	public LocationType getImageType() {
		return imageType;
	}

	public void setImageType(LocationType imageType) {
		this.imageType = imageType;
	}

	public String getIconFileName() {
		return iconFileName;
	}

	public void setIconFileName(String iconFileName) {
		this.iconFileName = iconFileName;
	}

	public LocationType getIconType() {
		return iconType;
	}

	public void setIconType(LocationType iconType) {
		this.iconType = iconType;
	}

	public FitType getFitType() {
		return fitType;
	}

	public void setFitType(FitType fitType) {
		this.fitType = fitType;
	}

	public Bitmap getImageBitmap() {
		return decode(imageFileName, imageType);
	}

	@Override
	public Bitmap getIconBitmap() {
		return decode(iconFileName, iconType);
	}

	/** Decodes the image and hands it to the listener, or reports a failure when it can't be read. */
	public void loadBitmap(Context context, BitmapLoadListener listener) {
		setContext(context);
		Bitmap bitmap = getImageBitmap();
		if (bitmap != null) {
			listener.onImageLoaded(bitmap);
		} else {
			listener.onImageLoadFailed();
		}
	}

	/** As loadBitmap, for the background choosers' listener. */
	public void loadImageBitmap(Context context, OnImageLoadListener listener) {
		setContext(context);
		Bitmap bitmap = getImageBitmap();
		if (bitmap != null) {
			listener.onImageLoadFinish(bitmap);
		} else {
			listener.onImageLoadFailed();
		}
	}

	/** null for a missing name or type, or a file that can't be read. */
	private Bitmap decode(String fileName, LocationType type) {
		if (fileName == null || type == null) {
			return null;
		}
		switch (type) {
		case CACHE:
			return BitmapFactory.decodeFile(fileName);
		case RES:
			return BitmapFactory.decodeResource(getResources(),
					getResources().getIdentifier(fileName, "drawable", context.getPackageName()));
		default:
			return BitmapUtil.loadAssetBitmap(getResources(), fileName);
		}
	}
}
