package org.aurona.lib.thumbnail;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.aurona.lib.service.ImageMediaItem;

/**
 * Square thumbnails of media items, decoded from their content Uri on a background thread and kept
 * in memory, least recently used dropped first.
 */
public class ThumbnailLoader {
	private static ThumbnailLoader instance;

	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	// touched on the main thread only
	private final LinkedHashMap<String, Bitmap> cache = new LinkedHashMap<>(16, 0.75f, true);

	public static synchronized ThumbnailLoader getInstance() {
		if (instance == null) {
			instance = new ThumbnailLoader();
		}
		return instance;
	}

	/**
	 * Returns the cached size x size thumbnail at once. Otherwise returns null and decodes it in the
	 * background; the callback then gets it on the main thread. At most cacheCount thumbnails are
	 * kept. An image that cannot be read calls nothing back.
	 */
	public Bitmap loadThumbnail(Context context, ImageMediaItem item, final int size, final int cacheCount, final ThumbnailCallback callback) {
		final Uri uri = item.getContentUri();
		final String key = uri + "#" + size;
		Bitmap cached = cache.get(key);
		if (cached != null) {
			return cached;
		}
		final ContentResolver resolver = context.getApplicationContext().getContentResolver();
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap;
				try {
					bitmap = decode(resolver, uri, size);
				} catch (IOException | RuntimeException e) {
					e.printStackTrace();
					return;
				}
				if (bitmap == null) {
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						cache.put(key, bitmap);
						Iterator<String> keys = cache.keySet().iterator();
						while (cache.size() > cacheCount && keys.hasNext()) {
							keys.next();
							keys.remove();
						}
						if (callback != null) {
							callback.onThumbnailLoaded(bitmap, key);
						}
					}
				});
			}
		});
		return null;
	}

	/**
	 * Subsamples by powers of two while both sides stay at least size, then crops the centre
	 * square and scales it to size.
	 */
	private static Bitmap decode(ContentResolver resolver, Uri uri, int size) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = resolver.openInputStream(uri);
		try {
			BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
		options.inSampleSize = 1;
		while (options.outWidth / (options.inSampleSize * 2) >= size && options.outHeight / (options.inSampleSize * 2) >= size) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		in = resolver.openInputStream(uri);
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
		if (bitmap == null) {
			return null;
		}
		return ThumbnailUtils.extractThumbnail(bitmap, size, size, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}
}
