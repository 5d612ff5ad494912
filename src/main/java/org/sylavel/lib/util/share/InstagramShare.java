/*
 * Like ImageShare.share, but with the MIME type chosen for an image or a video.
 */
package org.sylavel.lib.util.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class InstagramShare {

	public static void share(Activity activity, Uri uri, boolean isVideo) {
		Intent intent = ImageShare.imageIntent(uri);
		intent.setType(isVideo ? "video/*" : "image/*");
		intent.setPackage("com.instagram.android");
		ImageShare.start(activity, intent);
	}
}
