// Stand-in for the GPU renderer (GPUImage, not served): a filter computed on the CPU with
// android.graphics. This base filter leaves the colours as they are; subclasses give a ColorMatrix.
package org.aurona.lib.filter.gpu.father;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class GPUImageFilter {

	/** Returns a new ARGB_8888 bitmap: the source drawn through this filter. */
	public Bitmap apply(Bitmap source) {
		Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		ColorMatrix matrix = getColorMatrix();
		if (matrix != null) {
			paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		}
		new Canvas(result).drawBitmap(source, 0, 0, paint);
		return result;
	}

	/** The colour transform of this filter; null keeps the colours. */
	protected ColorMatrix getColorMatrix() {
		return null;
	}
}
