package org.aurona.lib.filter.cpu.normal;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap with three box passes of the given radius in each direction, which comes close
 * to a gaussian blur.
 */
public class FastBlurFilter {

	/**
	 * Returns the blurred bitmap: sentBitmap itself when it may be reused and is mutable,
	 * otherwise a copy. A radius below 1 leaves the pixels as they are.
	 */
	public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
		Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable() ? sentBitmap
				: sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
		if (radius < 1) {
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		int[] tmp = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		for (int pass = 0; pass < 3; pass++) {
			// Each call blurs the rows and writes them transposed, so two calls cover both axes.
			blurRows(pix, tmp, w, h, radius);
			blurRows(tmp, pix, h, w, radius);
		}
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	private static void blurRows(int[] in, int[] out, int w, int h, int r) {
		int div = 2 * r + 1;
		for (int y = 0; y < h; y++) {
			int row = y * w;
			int a = 0, red = 0, green = 0, blue = 0;
			for (int i = -r; i <= r; i++) {
				int p = in[row + Math.min(Math.max(i, 0), w - 1)];
				a += p >>> 24;
				red += (p >> 16) & 0xff;
				green += (p >> 8) & 0xff;
				blue += p & 0xff;
			}
			for (int x = 0; x < w; x++) {
				out[x * h + y] = ((a / div) << 24) | ((red / div) << 16) | ((green / div) << 8) | (blue / div);
				int pin = in[row + Math.min(x + r + 1, w - 1)];
				int pout = in[row + Math.max(x - r, 0)];
				a += (pin >>> 24) - (pout >>> 24);
				red += ((pin >> 16) & 0xff) - ((pout >> 16) & 0xff);
				green += ((pin >> 8) & 0xff) - ((pout >> 8) & 0xff);
				blue += (pin & 0xff) - (pout & 0xff);
			}
		}
	}
}
