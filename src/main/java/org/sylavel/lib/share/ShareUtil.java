package org.sylavel.lib.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares text, and an image when a Uri is given, through the system chooser.
 */
public class ShareUtil {

	public static void share(Activity activity, Uri uri, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		if (uri != null) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			intent.setType("text/plain");
		}
		activity.startActivity(Intent.createChooser(intent, subject));
	}
}
