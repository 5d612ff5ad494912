package org.aurona.lib.thumbnail;

import android.graphics.Bitmap;

/**
 * Receives a thumbnail decoded in the background, on the main thread, with its cache key.
 */
public interface ThumbnailCallback {
	void onThumbnailLoaded(Bitmap bitmap, String key);
}
