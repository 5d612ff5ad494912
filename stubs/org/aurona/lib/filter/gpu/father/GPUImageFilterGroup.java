// Stand-in for the GPU renderer (GPUImage, not served): a group that applies its filters in order
// on the CPU, each to the previous one's result.
package org.aurona.lib.filter.gpu.father;

import android.graphics.Bitmap;

import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
	private final List<GPUImageFilter> filters;

	public GPUImageFilterGroup(List<GPUImageFilter> filters) {
		this.filters = filters;
	}

	public void addFilter(GPUImageFilter filter) {
		filters.add(filter);
	}

	public List<GPUImageFilter> getFilters() {
		return filters;
	}

	@Override
	public Bitmap apply(Bitmap source) {
		Bitmap result = super.apply(source);
		for (GPUImageFilter filter : filters) {
			Bitmap next = filter.apply(result);
			result.recycle();
			result = next;
		}
		return result;
	}
}
