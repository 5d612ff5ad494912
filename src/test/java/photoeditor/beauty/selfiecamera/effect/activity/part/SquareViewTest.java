package photoeditor.beauty.selfiecamera.effect.activity.part;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SquareViewTest {

    @Test
    public void rendersThePictureFittedOverTheBackgroundAtTheAskedSize() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        SquareView square = new SquareView(activity);
        root.addView(square, new FrameLayout.LayoutParams(300, 300));
        activity.setContentView(root);
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        square.setPictureImageBitmap(picture);
        square.setSquareBackground(new ColorDrawable(Color.BLUE));
        shadowOf(Looper.getMainLooper()).idle();

        // The 2:1 picture fills the width and sits in the middle third of the height.
        Bitmap result = square.renderSquare(600);
        assertEquals(600, result.getWidth());
        assertEquals(600, result.getHeight());
        assertEquals(Color.RED, result.getPixel(300, 300));
        assertEquals(Color.RED, result.getPixel(5, 200));
        assertEquals(Color.BLUE, result.getPixel(300, 100));
        assertEquals(Color.BLUE, result.getPixel(300, 500));
    }
}
