package photoeditor.beauty.selfiecamera.effect.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class BitmapTiler {

	/**
	 * Tiles the bitmap to create a new bitmap of the given size.
	 *
	 * @param b       The bitmap to create the tiled bitmap from.
	 * @param width   The width of the resulting bitmap.
	 * @param height  The height of the resulting bitmap.
	 * @return Bitmap with given size that contains the bitmap b in tiles, or null if b is null or a size is not positive
	 */
	public static Bitmap tile(Bitmap b, int width, int height) {
		if (b == null || width <= 0 || height <= 0)  return null;
		Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(out);

		Paint p = new Paint();
		BitmapShader bs = new BitmapShader(b, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		p.setShader(bs);
		c.drawRect(0, 0, width, height, p);
		return out;
	}
}
