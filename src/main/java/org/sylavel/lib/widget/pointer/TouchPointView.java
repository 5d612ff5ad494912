/*
 * Draws a white ring, 4 pixels thick with radius 30, at the last point given to setPoint. A
 * negative coordinate hides the ring.
 */
package org.sylavel.lib.widget.pointer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a ring where the finger picks a colour.
 */
public class TouchPointView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 keeps the ring hidden until the first setPoint.
     */
    private float pointX = -1, pointY = -1;

    public TouchPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    public void setPoint(float x, float y) {
        pointX = x;
        pointY = y;
        // Forces a redraw so the ring follows each new point.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pointX >= 0 && pointY >= 0) {
            canvas.drawCircle(pointX, pointY, 30, paint);
        }
    }
}
