/*
 * Receives a resource's icon bitmap once it is loaded; the bitmap may be null.
 */
package org.aurona.lib.resource;

import android.graphics.Bitmap;

public interface OnResIconLoadListener {
	void onIconLoadFinish(Bitmap bitmap);
}
