package org.sylavel.lib.util.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Attaches the image to a new mail; the mailto selector offers only email apps.
 */
public class EmailShare {

	public static void share(Activity activity, Uri uri) {
		Intent intent = ImageShare.imageIntent(uri);
		intent.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
		ImageShare.start(activity, intent);
	}
}
