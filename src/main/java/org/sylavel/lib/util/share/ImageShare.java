/*
 * Builds the image ACTION_SEND intent that the per-app share classes start from, and starts
 * intents so that a missing target app gives a toast instead of an exception.
 */
package org.sylavel.lib.util.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Sends an image to one app with ACTION_SEND, granting it read access to the Uri.
 */
class ImageShare {

	static Intent imageIntent(Uri uri) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		// Lets the receiving app read the Uri even without its own permission to it.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		return intent;
	}

	static void share(Activity activity, Uri uri, String packageName) {
		Intent intent = imageIntent(uri);
		intent.setPackage(packageName);
		start(activity, intent);
	}

	static void start(Activity activity, Intent intent) {
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "App not installed", Toast.LENGTH_SHORT).show();
		}
	}
}
