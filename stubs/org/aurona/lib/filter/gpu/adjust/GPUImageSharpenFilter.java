// Stand-in for the GPU renderer (GPUImage, not served): sharpen as a 3x3 kernel on the CPU.
// The centre weighs 1 + 4 * sharpness and the four neighbours -sharpness each; 0 leaves the image
// as it is, a negative value blurs. Edge pixels use their nearest neighbours inside the image.
package org.aurona.lib.filter.gpu.adjust;

import android.graphics.Bitmap;

import org.aurona.lib.filter.gpu.father.GPUImageFilter;

public class GPUImageSharpenFilter extends GPUImageFilter {
	private float sharpness;

	public GPUImageSharpenFilter(float sharpness) {
		this.sharpness = sharpness;
	}

	public void setSharpness(float sharpness) {
		this.sharpness = sharpness;
	}

	@Override
	public Bitmap apply(Bitmap source) {
		int w = source.getWidth();
		int h = source.getHeight();
		int[] in = new int[w * h];
		int[] out = new int[w * h];
		source.getPixels(in, 0, w, 0, 0, w, h);
		float centre = 1 + 4 * sharpness;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int c = in[y * w + x];
				int l = in[y * w + Math.max(x - 1, 0)];
				int r = in[y * w + Math.min(x + 1, w - 1)];
				int u = in[Math.max(y - 1, 0) * w + x];
				int d = in[Math.min(y + 1, h - 1) * w + x];
				int argb = c & 0xff000000;
				for (int shift = 16; shift >= 0; shift -= 8) {
					float v = centre * ((c >> shift) & 0xff) - sharpness
							* (((l >> shift) & 0xff) + ((r >> shift) & 0xff) + ((u >> shift) & 0xff) + ((d >> shift) & 0xff));
					argb |= Math.max(0, Math.min(255, Math.round(v))) << shift;
				}
				out[y * w + x] = argb;
			}
		}
		return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
	}
}
