// Stand-in for the GPU renderer (GPUImage, not served): vignette on the CPU. Black is drawn over
// the image as a radial gradient, clear out to half the way from the centre to the corners, then
// rising to 70% at the corners, so the centre stays as it is.
package org.aurona.lib.filter.gpu.adjust;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import org.aurona.lib.filter.gpu.father.GPUImageFilter;

public class GPUImageVignetteFilter extends GPUImageFilter {

	@Override
	public Bitmap apply(Bitmap source) {
		Bitmap result = super.apply(source);
		float cx = result.getWidth() / 2f;
		float cy = result.getHeight() / 2f;
		Paint paint = new Paint();
		paint.setShader(new RadialGradient(cx, cy, (float) Math.hypot(cx, cy), new int[] {0, 0, 0xb3000000},
				new float[] {0, 0.5f, 1}, Shader.TileMode.CLAMP));
		new Canvas(result).drawPaint(paint);
		return result;
	}
}
