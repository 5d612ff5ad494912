package org.sylavel.lib.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes drawable resources to bitmaps; null when a resource is no bitmap.
 */
public class BitmapLoader {

	public static Bitmap decodeResource(Resources res, int id) {
		return BitmapFactory.decodeResource(res, id);
	}

	public static Bitmap load(Resources res, int id) {
		return decodeResource(res, id);
	}
}
