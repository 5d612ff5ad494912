// Stand-in for the GPU renderer (GPUImage's GLSurfaceView, not served): a plain View that computes
// on the CPU the image with its filter, flips and turn, and draws it fitted and centred.
package org.aurona.lib.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.aurona.lib.filter.gpu.father.GPUImageFilter;
import org.aurona.lib.filter.gpu.normal.GPUImageNoFilter;
import org.aurona.lib.filter.gpu.util.Rotation;

public class GPUImageView extends View {
	private Bitmap image;
	private Bitmap rendered;
	private GPUImageFilter filter = new GPUImageNoFilter();
	private Rotation rotation = Rotation.NORMAL;
	private boolean flipHorizontally;
	private boolean flipVertically;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public GPUImageView(Context context) {
		super(context);
	}

	public GPUImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFilter(GPUImageFilter filter) {
		this.filter = filter;
		requestRender();
	}

	public void setFilterWithOutRender(GPUImageFilter filter) {
		this.filter = filter;
	}

	public GPUImageFilter getFilter() {
		return filter;
	}

	public void setImage(Bitmap bitmap) {
		image = bitmap;
		requestRender();
	}

	public void setImageWithOutRender(Bitmap bitmap) {
		image = bitmap;
	}

	public void setRotate(Rotation rotation) {
		this.rotation = rotation;
	}

	public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
		this.rotation = rotation;
		this.flipHorizontally = flipHorizontal;
		this.flipVertically = flipVertical;
	}

	public boolean getFlipHorizontally() {
		return flipHorizontally;
	}

	public void setFlipHorizontally(boolean flip) {
		flipHorizontally = flip;
	}

	public boolean getFlipVertically() {
		return flipVertically;
	}

	public void setFlipVertically(boolean flip) {
		flipVertically = flip;
	}

	/** Recomputes the shown frame from the image, filter, flips and turn, and redraws. */
	public void requestRender() {
		rendered = getBitmap();
		invalidate();
	}

	/**
	 * A new bitmap of the image through the filter, flipped in the image's own frame and then
	 * turned clockwise by the rotation; null without an image.
	 */
	public Bitmap getBitmap() {
		if (image == null || image.isRecycled()) {
			return null;
		}
		Bitmap filtered = filter == null ? image.copy(Bitmap.Config.ARGB_8888, false) : filter.apply(image);
		int w = filtered.getWidth();
		int h = filtered.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(flipHorizontally ? -1 : 1, flipVertically ? -1 : 1, w / 2f, h / 2f);
		matrix.postRotate(rotation.ordinal() * 90);
		Bitmap result = Bitmap.createBitmap(filtered, 0, 0, w, h, matrix, true);
		if (result != filtered) {
			filtered.recycle();
		}
		return result;
	}

	/** Shown again, the view draws the current image and filter, as a GL surface made anew does. */
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (changedView == this && visibility == VISIBLE) {
			requestRender();
		}
	}

	/** Width in pixels of the frame as drawn in this view (0 before a render or a layout). */
	public int getmImageWidth() {
		return rendered == null ? 0 : Math.round(rendered.getWidth() * fitScale());
	}

	/** Height in pixels of the frame as drawn in this view (0 before a render or a layout). */
	public int getmImageHeight() {
		return rendered == null ? 0 : Math.round(rendered.getHeight() * fitScale());
	}

	private float fitScale() {
		return Math.min((float) getWidth() / rendered.getWidth(), (float) getHeight() / rendered.getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (rendered == null || rendered.isRecycled()) {
			return;
		}
		float w = getmImageWidth();
		float h = getmImageHeight();
		float left = (getWidth() - w) / 2f;
		float top = (getHeight() - h) / 2f;
		canvas.drawBitmap(rendered, null, new RectF(left, top, left + w, top + h), paint);
	}
}
