package org.sylavel.lib.bitmap.load;

import android.graphics.Bitmap;

public interface OnBitmapLoadListener {
	/** Called on the main thread; the bitmap is null when the image could not be decoded. */
	void onBitmapLoaded(Bitmap bitmap);
}
