package org.aurona.instafilter;

import android.content.Context;

import java.util.ArrayList;

import org.aurona.lib.filter.gpu.GPUFilterType;
import org.aurona.lib.filter.gpu.adjust.GPUImageContrastFilter;
import org.aurona.lib.filter.gpu.adjust.GPUImageSaturationFilter;
import org.aurona.lib.filter.gpu.adjust.GPUImageWhiteBalanceFilter;
import org.aurona.lib.filter.gpu.father.GPUImageFilter;
import org.aurona.lib.filter.gpu.father.GPUImageFilterGroup;
import org.aurona.lib.filter.gpu.normal.GPUImageNoFilter;

/**
 * Builds the filter of a named look. The looks' colour tables are missing art, so each look is a
 * placeholder: a white balance, saturation and contrast chosen by the type's position, a different
 * combination for every type. NOFILTER leaves the image as it is.
 */
public class FilterFactory {
	private static final float[] SATURATIONS = {0.3f, 0.8f, 1.3f, 1.8f};
	private static final float[] CONTRASTS = {0.8f, 1.0f, 1.25f};

	public static GPUImageFilter createFilter(Context context, GPUFilterType type) {
		if (type == GPUFilterType.NOFILTER) {
			return new GPUImageNoFilter();
		}
		// 5 temperatures x 4 saturations x 3 contrasts give 60 distinct combinations by position.
		int i = type.ordinal();
		GPUImageFilterGroup group = new GPUImageFilterGroup(new ArrayList<GPUImageFilter>());
		group.addFilter(new GPUImageWhiteBalanceFilter(5000 + (i % 5 - 2) * 800));
		group.addFilter(new GPUImageSaturationFilter(SATURATIONS[i % 4]));
		group.addFilter(new GPUImageContrastFilter(CONTRASTS[i % 3]));
		return group;
	}
}
