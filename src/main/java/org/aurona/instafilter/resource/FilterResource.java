package org.aurona.instafilter.resource;

import android.graphics.Bitmap;

import org.aurona.instafilter.FilterFactory;
import org.aurona.instafilter.GPUFilterRunner;
import org.aurona.lib.filter.gpu.GPUFilterType;
import org.aurona.lib.filter.listener.OnPostFilteredListener;
import org.aurona.lib.resource.ImageResource;
import org.aurona.lib.resource.OnResIconLoadListener;

/**
 * A filter choice: its look and an icon. The icon shown is the icon bitmap (set, or else read from
 * the icon file) with the look applied.
 */
public class FilterResource extends ImageResource {
	private GPUFilterType filterType;
	private Bitmap iconBitmap;

	public GPUFilterType getFilterType() {
		return filterType;
	}

	public void setFilterType(GPUFilterType filterType) {
		this.filterType = filterType;
	}

	public void setIconBitmap(Bitmap iconBitmap) {
		this.iconBitmap = iconBitmap;
	}

	@Override
	public Bitmap getIconBitmap() {
		return iconBitmap != null ? iconBitmap : super.getIconBitmap();
	}

	@Override
	public void getAsyncIconBitmap(final OnResIconLoadListener listener) {
		Bitmap icon = getIconBitmap();
		if (icon == null) {
			listener.onIconLoadFinish(null);
			return;
		}
		GPUFilterRunner.filterAsync(icon, FilterFactory.createFilter(context, filterType), new OnPostFilteredListener() {
			@Override
			public void postFiltered(Bitmap bitmap) {
				listener.onIconLoadFinish(bitmap);
			}
		});
	}
}
