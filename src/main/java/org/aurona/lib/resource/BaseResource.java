package org.aurona.lib.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

/**
 * The base of every choosable resource (filter, frame, background, sticker). The code also names it
 * Resource and ResourceItem, which are this class under those names. The display members give the
 * plain tile: no label, no circle crop, the icon fetched at once.
 */
public class BaseResource {

	/** Where a file name points: an asset, a file path, a drawable name, or an icon made by filtering. */
	public enum LocationType {
		ASSERT, CACHE, RES, FILTERED
	}

	protected Context context;
	private String id;
	private String key;
	private String name;
	private boolean available = true;

	public void setContext(Context context) {
		this.context = context;
	}

	public Resources getResources() {
		return context.getResources();
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}

	/** null here; image resources give their icon. */
	public Bitmap getIconBitmap() {
		return null;
	}

	/** Hands the icon to the listener; here at once, from getIconBitmap. */
	public void getAsyncIconBitmap(OnResIconLoadListener listener) {
		listener.onIconLoadFinish(getIconBitmap());
	}

	public boolean isAsyncIcon() {
		return false;
	}

	public boolean isCircleIcon() {
		return false;
	}

	public boolean isShowText() {
		return false;
	}

	public String getShowText() {
		return name;
	}

	/** 0 keeps the adapter's text colour. */
	public int getTextColor() {
		return 0;
	}

	public boolean hasTextBackgroundColor() {
		return false;
	}

	public int getTextBackgroundColor() {
		return 0;
	}
}
