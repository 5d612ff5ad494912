// Stand-in for the GPU renderer (GPUImage, not served): exposure as a ColorMatrix on the CPU.
// Each channel is multiplied by 2^exposure (stops); 0 leaves the image as it is.
package org.aurona.lib.filter.gpu.adjust;

import android.graphics.ColorMatrix;

import org.aurona.lib.filter.gpu.father.GPUImageFilter;

public class GPUImageExposureFilter extends GPUImageFilter {
	private float exposure;

	public GPUImageExposureFilter(float exposure) {
		this.exposure = exposure;
	}

	public void setExposure(float exposure) {
		this.exposure = exposure;
	}

	@Override
	protected ColorMatrix getColorMatrix() {
		float s = (float) Math.pow(2, exposure);
		ColorMatrix matrix = new ColorMatrix();
		matrix.setScale(s, s, s, 1);
		return matrix;
	}
}
