// Stand-in for the app's modified copy of the imagezoom library (see ImageViewTouchBase): adds the
// touch lock SquareView calls.
package imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ImageViewTouch extends ImageViewTouchBase {
    private boolean touchLocked = false;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** While locked the picture takes no touches, so it can be neither moved nor zoomed. */
    public void setLockTouch(Boolean locked) {
        touchLocked = locked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !touchLocked && super.onTouchEvent(event);
    }
}
