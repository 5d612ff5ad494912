package org.sylavel.lib.util.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

/**
 * WeChat takes a shared image in two screens: the Moments timeline and a chat with a friend.
 */
public class WeChatShare {

	public static void shareToMoments(Activity activity, Uri uri, String text) {
		share(activity, uri, text, "com.tencent.mm.ui.tools.ShareToTimeLineUI");
	}

	public static void shareToFriend(Activity activity, Uri uri, String text) {
		share(activity, uri, text, "com.tencent.mm.ui.tools.ShareImgUI");
	}

	private static void share(Activity activity, Uri uri, String text, String screen) {
		Intent intent = ImageShare.imageIntent(uri);
		intent.setComponent(new ComponentName("com.tencent.mm", screen));
		intent.putExtra(Intent.EXTRA_TEXT, text);
		ImageShare.start(activity, intent);
	}
}
