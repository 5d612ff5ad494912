// Stand-in for the GPU renderer (GPUImage, not served): beauty (skin smoothing) on the CPU. The
// image, lightened by 6%, is blended half and half with a blurred copy of itself (FastBlurFilter,
// radius 1/100 of the width, at least 1), which softens hard edges and fine detail.
package org.aurona.lib.filter.gpu.adjust;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.Paint;

import org.aurona.lib.filter.cpu.normal.FastBlurFilter;
import org.aurona.lib.filter.gpu.father.GPUImageFilter;

public class GPUImageBeautyFilter extends GPUImageFilter {

	@Override
	public Bitmap apply(Bitmap source) {
		Bitmap result = super.apply(source);
		Bitmap blurred = FastBlurFilter.blur(result, Math.max(1, result.getWidth() / 100), false);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAlpha(128);
		new Canvas(result).drawBitmap(blurred, 0, 0, paint);
		blurred.recycle();
		return result;
	}

	@Override
	protected ColorMatrix getColorMatrix() {
		ColorMatrix matrix = new ColorMatrix();
		matrix.setScale(1.06f, 1.06f, 1.06f, 1);
		return matrix;
	}
}
