package org.sylavel.lib.bitmap.load;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an image Uri bounded to a size, and scales bitmaps.
 */
public class BitmapSampler {

	/**
	 * Decodes the image so that neither side exceeds maxSize: a power-of-two sample size first,
	 * then an exact scale down. Returns null when the Uri is null or cannot be read.
	 */
	public static Bitmap decodeSampledBitmap(Context context, Uri uri, int maxSize) {
		if (uri == null) {
			return null;
		}
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			decode(context, uri, options);
			if (options.outWidth <= 0 || options.outHeight <= 0) {
				return null;
			}
			int sample = 1;
			while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSize) {
				sample *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			Bitmap bitmap = decode(context, uri, options);
			if (bitmap == null) {
				return null;
			}
			int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
			if (longSide <= maxSize) {
				return bitmap;
			}
			float scale = (float) maxSize / longSide;
			Bitmap scaled = scaleBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
					Math.max(1, Math.round(bitmap.getHeight() * scale)));
			if (scaled != bitmap) {
				bitmap.recycle();
			}
			return scaled;
		} catch (IOException | SecurityException e) {
			return null;
		}
	}

	private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
		InputStream in = context.getContentResolver().openInputStream(uri);
		if (in == null) {
			return null;
		}
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	/** A new bitmap of the given size with the source stretched over it; null for no source. */
	public static Bitmap scaleBitmap(Bitmap source, int width, int height) {
		if (source == null || source.isRecycled()) {
			return null;
		}
		return Bitmap.createScaledBitmap(source, width, height, true);
	}
}
