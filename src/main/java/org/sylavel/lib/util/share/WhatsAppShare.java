/*
 * Hands the image to one installed app by package, or toasts when absent.
 */
package org.sylavel.lib.util.share;

import android.app.Activity;
import android.net.Uri;

public class WhatsAppShare {

	public static void share(Activity activity, Uri uri) {
		ImageShare.share(activity, uri, "com.whatsapp");
	}
}
