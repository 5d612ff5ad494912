/*
 * Keeps the view at the first nonzero height it reports and, on every size change, re-applies that
 * height together with the new width through posted layout params.
 */
package photoeditor.beauty.selfiecamera.effect.widget.label;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * 稳定值的RelativeLayout，每次onSizeChanged都用一样的高度
 */
public class ConstRelativeLayout extends RelativeLayout {
    private Handler handler = new Handler();
    private int height = 0;
    public ConstRelativeLayout(Context context) {
        super(context);
    }

    public ConstRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(final int width, final int h, int oldw, int oldh) {
        // Zero means the height has not been captured yet, so a first pass with height 0 is
        // retried on the next size change; once set, later heights are ignored.
        if (height==0){
            this.height = h;
        }
        // The params change is posted to the Handler's thread, so it runs after the current
        // size-change callback returns instead of inside the layout pass that called it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                setLayoutParams(layoutParams);
            }
        });
    }
}
