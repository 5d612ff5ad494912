// Stand-in for the GPU renderer (GPUImage, not served): white balance as a ColorMatrix on the CPU.
// temperature is in kelvin; 5000 leaves the image as it is, higher warms (more red, less blue),
// lower cools, by 20% per 1000 K.
package org.aurona.lib.filter.gpu.adjust;

import android.graphics.ColorMatrix;

import org.aurona.lib.filter.gpu.father.GPUImageFilter;

public class GPUImageWhiteBalanceFilter extends GPUImageFilter {
	private float temperature;

	public GPUImageWhiteBalanceFilter(float temperature) {
		this.temperature = temperature;
	}

	public void setTemperature(float temperature) {
		this.temperature = temperature;
	}

	@Override
	protected ColorMatrix getColorMatrix() {
		float warm = (temperature - 5000f) / 1000f * 0.2f;
		ColorMatrix matrix = new ColorMatrix();
		matrix.setScale(1 + warm, 1, Math.max(0, 1 - warm), 1);
		return matrix;
	}
}
