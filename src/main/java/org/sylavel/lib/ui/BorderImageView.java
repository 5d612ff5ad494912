/*
 * Paints an optional border over the image after the ImageView draws it; each setter invalidates
 * so a change shows at the next draw.
 */
package org.sylavel.lib.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that marks itself with a border when shown (the selected tile of a list), and clips
 * its content and border to rounded corners when the fillet state is on.
 */
public class BorderImageView extends ImageView {
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean showBorder = false;
	private boolean fillet = false;

	public BorderImageView(Context context) {
		this(context, null);
	}

	public BorderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(Color.WHITE);
		// The stroke is 4 dp: at density 3 that is 12 px.
		borderPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
	}

	public void setBorderColor(int color) {
		borderPaint.setColor(color);
		invalidate();
	}

	public void setShowBorder(boolean show) {
		showBorder = show;
		invalidate();
	}

	public void setFilletState(boolean fillet) {
		this.fillet = fillet;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A stroke is centred on its path, so insetting the rect by half the width keeps the whole
		// border inside the view; a 12 px stroke gives a 6 px inset.
		float half = borderPaint.getStrokeWidth() / 2f;
		RectF rect = new RectF(half, half, getWidth() - half, getHeight() - half);
		// The corner radius is an eighth of the shorter side, e.g. 20 px for a 200 x 160 view; 0
		// draws square corners.
		float radius = fillet ? Math.min(getWidth(), getHeight()) / 8f : 0;
		if (fillet) {
			Path clip = new Path();
			clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
			// Clipping before super.onDraw rounds the image's corners as well as the border's.
			canvas.clipPath(clip);
		}
		super.onDraw(canvas);
		if (showBorder) {
			canvas.drawRoundRect(rect, radius, radius, borderPaint);
		}
	}
}
