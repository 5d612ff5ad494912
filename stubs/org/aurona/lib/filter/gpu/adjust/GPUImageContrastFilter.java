// Stand-in for the GPU renderer (GPUImage, not served): contrast as a ColorMatrix on the CPU.
// Each channel is scaled by contrast about mid grey; 1 leaves the image as it is.
package org.aurona.lib.filter.gpu.adjust;

import android.graphics.ColorMatrix;

import org.aurona.lib.filter.gpu.father.GPUImageFilter;

public class GPUImageContrastFilter extends GPUImageFilter {
	private float contrast;

	public GPUImageContrastFilter(float contrast) {
		this.contrast = contrast;
	}

	public void setContrast(float contrast) {
		this.contrast = contrast;
	}

	@Override
	protected ColorMatrix getColorMatrix() {
		float c = contrast;
		float t = 127.5f * (1 - c);
		return new ColorMatrix(new float[] {
				c, 0, 0, 0, t,
				0, c, 0, 0, t,
				0, 0, c, 0, t,
				0, 0, 0, 1, 0 });
	}
}
