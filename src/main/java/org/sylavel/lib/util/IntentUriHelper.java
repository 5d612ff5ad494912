package org.sylavel.lib.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Finds an image Uri that a picker returned in the extras rather than as the data.
 */
public class IntentUriHelper {

	/** The first Uri among the intent's extras, or null if there is none. */
	public static Uri uriFromIntent(Intent intent) {
		Bundle extras = intent == null ? null : intent.getExtras();
		if (extras == null) {
			return null;
		}
		for (String key : extras.keySet()) {
			Object value = extras.get(key);
			if (value instanceof Uri) {
				return (Uri) value;
			}
		}
		return null;
	}
}
