/*
 * Shares the image with one app by package; toasts if missing.
 */
package org.sylavel.lib.util.share;

import android.app.Activity;
import android.net.Uri;

public class WeiboShare {

	public static void share(Activity activity, Uri uri) {
		ImageShare.share(activity, uri, "com.sina.weibo");
	}
}
