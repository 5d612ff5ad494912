package org.sylavel.lib.bitmap.load;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Decodes an image off the main thread, bounded to a size, and hands it over on the main thread.
 */
public class AsyncBitmapLoader {

	public static void loadBitmap(final Context context, final Uri uri, final int maxSize,
			final OnBitmapLoadListener listener) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = BitmapSampler.decodeSampledBitmap(context, uri, maxSize);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onBitmapLoaded(bitmap);
						}
					}
				});
			}
		}).start();
	}
}
