/*
 * Targets one app by package name; a toast appears if it isn't installed.
 */
package org.sylavel.lib.util.share;

import android.app.Activity;
import android.net.Uri;

public class TwitterShare {

	public static void share(Activity activity, Uri uri) {
		ImageShare.share(activity, uri, "com.twitter.android");
	}
}
