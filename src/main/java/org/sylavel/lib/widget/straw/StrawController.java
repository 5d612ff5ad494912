package org.sylavel.lib.widget.straw;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import org.sylavel.lib.widget.pointer.TouchPointView;
import org.sylavel.lib.widget.touchlock.OnTouchLockListener;

/**
 * A colour picker (straw): while enabled, touches on the pointer view pick the colour of the
 * bitmap under the finger, and the picture below is locked.
 */
public class StrawController {
    private TouchPointView pointerView;
    private Bitmap bitmap;
    private OnColorPickedListener colorListener;
    private OnTouchLockListener lockListener;

    public StrawController(Context context, TouchPointView pointerView) {
        this.pointerView = pointerView;
        pointerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                pick(event.getX(), event.getY(), event.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            }
        });
    }

    public void setListeners(OnColorPickedListener colorListener, OnTouchLockListener lockListener) {
        this.colorListener = colorListener;
        this.lockListener = lockListener;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setStrawEnabled(Boolean enabled) {
        pointerView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (lockListener != null) {
            lockListener.onTouchLock(enabled);
        }
    }

    /**
     * Points outside the bitmap pick nothing. The colour follows the finger at once; lifting it
     * reports the last colour again with animation.
     */
    private void pick(float x, float y, boolean lifted) {
        pointerView.setPoint(x, y);
        if (bitmap == null || bitmap.isRecycled() || x < 0 || y < 0
                || x >= bitmap.getWidth() || y >= bitmap.getHeight()) {
            return;
        }
        if (colorListener != null) {
            colorListener.onColorPicked(bitmap.getPixel((int) x, (int) y), lifted);
        }
    }

    public interface OnColorPickedListener {
        void onColorPicked(int color, boolean isAnimation);
    }
}
