// Stand-in for the GPU renderer (GPUImage, not served): receives a filtered bitmap on the main thread.
package org.aurona.lib.filter.listener;

import android.graphics.Bitmap;

public interface OnPostFilteredListener {
	void postFiltered(Bitmap bitmap);
}
