/*
 * Checks that a RoundImageView, inflated from the colour background item layout and laid out at
 * 60×60 px, fills itself with a colour resource given to setImageResource: after the view is drawn
 * into a bitmap, the centre pixel must equal that colour.
 */
package photoeditor.beauty.selfiecamera.effect.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import photoeditor.beauty.selfiecamera.effect.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoundImageViewTest {

    @Test
    public void aColourResourceFillsTheLaidOutTile() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View item = LayoutInflater.from(activity).inflate(R.layout.bc_item_color_background, null);
        RoundImageView image = item.findViewById(R.id.background_img);
        // Measuring and laying out come first, so the view has an exact 60×60 size before it
        // draws.
        image.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        image.layout(0, 0, 60, 60);

        image.setImageResource(R.color.bc_square_download);
        Bitmap drawn = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(drawn));
        // (30, 30) is the centre of the 60×60 tile.
        assertEquals(activity.getResources().getColor(R.color.bc_square_download), drawn.getPixel(30, 30));
    }
}
