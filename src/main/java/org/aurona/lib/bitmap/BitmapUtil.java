package org.aurona.lib.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

	/** Decodes an image under the assets folder; null when it is missing or unreadable. */
	public static Bitmap loadAssetBitmap(Resources resources, String path) {
		try {
			InputStream stream = resources.getAssets().open(path);
			try {
				return BitmapFactory.decodeStream(stream);
			} finally {
				stream.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
