package org.sylavel.lib.bitmap.save;

import android.net.Uri;

public interface OnSaveListener {
	/** Called on the main thread with the written file and its content Uri. */
	void onSaveDone(String filePath, Uri resultUri);

	void onSaveFailed(Exception exception);
}
