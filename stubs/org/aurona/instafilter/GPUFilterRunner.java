// Stand-in for the GPU renderer's offscreen filtering (GPUImage, not served): the filter is applied
// on the CPU on the calling thread, and the result is handed to the listener on the main thread.
package org.aurona.instafilter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import org.aurona.lib.filter.gpu.father.GPUImageFilter;
import org.aurona.lib.filter.listener.OnPostFilteredListener;

public class GPUFilterRunner {

	public static void filterAsync(Bitmap source, GPUImageFilter filter, final OnPostFilteredListener listener) {
		final Bitmap result = filter.apply(source);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.postFiltered(result);
			}
		});
	}
}
