/*
 * Loads an image from a content Uri at reduced size. A bounds-only pass reads its dimensions and
 * picks a power-of-two sample size from them. A second pass decodes the image, and a final scale
 * brings the longer side down to the limit.
 */
package org.sylavel.lib.util.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {

	/**
	 * Decodes the image at the Uri so that its longer side is at most size pixels, keeping its
	 * aspect ratio. Returns null when the Uri cannot be read or decoded.
	 */
	public static Bitmap load(Context context, Uri uri, int size) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			decode(context, uri, options);
			int longer = Math.max(options.outWidth, options.outHeight);
			options.inSampleSize = 1;
			// Doubles the sample size while the halved side still reaches size; e.g. longer 4000
			// and size 1000 gives 2, then 4, and stops before 8 because 4000/8 = 500 < 1000.
			while (longer / (options.inSampleSize * 2) >= size) {
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			Bitmap bitmap = decode(context, uri, options);
			// A null decode, or an image already within the limit, is returned without a second
			// scaling.
			if (bitmap == null || Math.max(bitmap.getWidth(), bitmap.getHeight()) <= size) {
				return bitmap;
			}
			float scale = size / (float) Math.max(bitmap.getWidth(), bitmap.getHeight());
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
					Math.round(bitmap.getHeight() * scale), true);
			// createScaledBitmap can return its input, so the original is recycled only when a new
			// bitmap was made.
			if (scaled != bitmap) {
				bitmap.recycle();
			}
			return scaled;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
		InputStream in = context.getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}
}
