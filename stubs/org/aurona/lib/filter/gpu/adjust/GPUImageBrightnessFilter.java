// Stand-in for the GPU renderer (GPUImage, not served): brightness as a ColorMatrix on the CPU.
// brightness is added to each channel, -1 to 1 of full scale; 0 leaves the image as it is.
package org.aurona.lib.filter.gpu.adjust;

import android.graphics.ColorMatrix;

import org.aurona.lib.filter.gpu.father.GPUImageFilter;

public class GPUImageBrightnessFilter extends GPUImageFilter {
	private float brightness;

	public GPUImageBrightnessFilter(float brightness) {
		this.brightness = brightness;
	}

	public void setBrightness(float brightness) {
		this.brightness = brightness;
	}

	@Override
	protected ColorMatrix getColorMatrix() {
		float t = brightness * 255f;
		return new ColorMatrix(new float[] {
				1, 0, 0, 0, t,
				0, 1, 0, 0, t,
				0, 0, 1, 0, t,
				0, 0, 0, 1, 0 });
	}
}
