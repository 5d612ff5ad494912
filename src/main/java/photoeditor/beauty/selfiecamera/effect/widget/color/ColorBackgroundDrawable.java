/*
 * A solid color drawable whose intrinsic width and height both equal the bg_item_size dimension,
 * so a view that sizes to its drawable shows a square swatch.
 */
package photoeditor.beauty.selfiecamera.effect.widget.color;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorInt;

import photoeditor.beauty.selfiecamera.effect.R;

public class ColorBackgroundDrawable extends ColorDrawable {

    private Context appContext;

    public ColorBackgroundDrawable(Context context, @ColorInt int color) {
        super(color);
        // Holds the application context, not the given one, so the drawable keeps no reference to
        // a shorter-lived context.
        appContext = context.getApplicationContext();
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) appContext.getResources().getDimension(R.dimen.bg_item_size);
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) appContext.getResources().getDimension(R.dimen.bg_item_size);
    }
}
