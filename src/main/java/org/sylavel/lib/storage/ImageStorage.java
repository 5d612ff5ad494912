package org.sylavel.lib.storage;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves bitmaps as JPEG files in the app's folder on external storage, which the FileProvider's
 * external path covers.
 */
public class ImageStorage {

	/** Returns the saved file's path, or null when it cannot be written. */
	public static String save(String name, Bitmap bitmap) {
		File dir = new File(Environment.getExternalStorageDirectory(), ".tmpb");
		dir.mkdirs();
		File file = new File(dir, name + ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return file.getPath();
	}
}
