/*
 * Saves a bitmap on a background thread and reports to OnSaveListener; success and any thrown
 * exception are both posted to the main thread, so listener code may touch views.
 */
package org.sylavel.lib.bitmap.save;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a bitmap to a new file off the main thread and answers, on the main thread, its path and
 * a FileProvider Uri of the given authority.
 */
public class BitmapSaver {

	public static void saveBitmap(final Context context, final Bitmap bitmap, final SaveDir dir,
			final CompressFormat format, final OnSaveListener listener, final String authority) {
		// Built here so the posts reach the main looper whatever thread calls saveBitmap.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					File folder = getFolder(context, dir);
					if (!folder.isDirectory() && !folder.mkdirs()) {
						throw new IOException("Cannot create " + folder);
					}
					// Any format other than PNG or JPEG gets the .webp extension.
					String ext = format == CompressFormat.PNG ? ".png" : format == CompressFormat.JPEG ? ".jpg" : ".webp";
					final File file = new File(folder, "IMG_" + System.currentTimeMillis() + ext);
					OutputStream out = new FileOutputStream(file);
					try {
						// A false return from compress becomes an IOException so it reaches
						// onSaveFailed; quality 100 has no effect for PNG.
						if (!bitmap.compress(format, 100, out)) {
							throw new IOException("Cannot compress the image");
						}
					} finally {
						out.close();
					}
					// getUriForFile throws IllegalArgumentException when the authority's paths do
					// not cover the folder; the catch below reports that as well.
					final Uri uri = FileProvider.getUriForFile(context, authority, file);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							listener.onSaveDone(file.getAbsolutePath(), uri);
						}
					});
				} catch (final Exception e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							listener.onSaveFailed(e);
						}
					});
				}
			}
		}).start();
	}

	private static File getFolder(Context context, SaveDir dir) {
		File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
		// The folder is named after the app's label inside the external Pictures directory, and
		// saveBitmap creates it when missing.
		return new File(pictures, context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
	}
}
