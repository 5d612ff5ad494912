package org.sylavel.lib.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Finds the image that a camera or picker returned in an Intent's extras.
 */
public class IntentImageUtil {

	/**
	 * A Uri under "data" is returned as is. A camera started without an output file returns a small
	 * Bitmap under "data": it is written as a JPEG to .tmpb/data.jpg under external storage and that
	 * file's Uri is returned. Null when the extras hold neither or the file cannot be written.
	 */
	public static Uri getImageUri(Intent intent) {
		Bundle extras = intent.getExtras();
		Object image = extras == null ? null : extras.get("data");
		if (image instanceof Uri) {
			return (Uri) image;
		}
		if (!(image instanceof Bitmap)) {
			return null;
		}
		File file = new File(Environment.getExternalStorageDirectory().getPath() + "/.tmpb/data.jpg");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			((Bitmap) image).compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return Uri.fromFile(file);
	}
}
