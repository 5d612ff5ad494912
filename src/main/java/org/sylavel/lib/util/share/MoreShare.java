package org.sylavel.lib.util.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * The system share sheet for the image, with every app that takes it.
 */
public class MoreShare {

	public static void share(Activity activity, Uri uri) {
		ImageShare.start(activity, Intent.createChooser(ImageShare.imageIntent(uri), "Share"));
	}
}
