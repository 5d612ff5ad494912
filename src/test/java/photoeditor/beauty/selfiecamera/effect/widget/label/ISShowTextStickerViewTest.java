/*
 * Tests where ISShowTextStickerView places added stickers, how a drag moves only the sticker
 * touched, and what release() removes. The view is laid out at 300×300 and pixels of
 * getResultBitmap are sampled. solid makes square bitmaps of one colour, and touch dispatches
 * single-pointer MotionEvents stamped with the current uptime.
 */
package photoeditor.beauty.selfiecamera.effect.widget.label;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ISShowTextStickerViewTest {

    private static Bitmap solid(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same and metaState is 0; only the position matters to
        // these tests.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void placesStickersAtAThirdOfTheWidthAndDragsTheTouchedOne() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ISShowTextStickerView view = new ISShowTextStickerView(activity, null);
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);

        // A 50 px sticker is scaled to 100 px and moved by 50 px (a sixth of 300).
        view.showBitmap(solid(50, Color.RED));
        assertEquals(1, view.getStickerCount());
        Bitmap layer = view.getResultBitmap();
        assertEquals(300, layer.getWidth());
        // Red therefore covers 50 to 150 on both axes: 100 and 145 lie inside and read red, while
        // 40 and 160 lie outside and read 0, which is a transparent pixel.
        assertEquals(Color.RED, layer.getPixel(100, 100));
        assertEquals(Color.RED, layer.getPixel(145, 145));
        assertEquals(0, layer.getPixel(40, 40));
        assertEquals(0, layer.getPixel(160, 160));

        // The second sticker lies on the first; a drag from its middle moves only it.
        view.showBitmap(solid(50, Color.BLUE));
        // The blue sticker covers the red one exactly and is on top, so the down at (100, 100)
        // picks it. Moving to (200, 180) shifts it by (100, 80), to 150 to 250 across and 130 to
        // 230 down, which uncovers red at (100, 100).
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 200, 180);
        touch(view, MotionEvent.ACTION_UP, 200, 180);
        layer = view.getResultBitmap();
        assertEquals(2, view.getStickerCount());
        assertEquals(Color.BLUE, layer.getPixel(200, 180));
        assertEquals(Color.RED, layer.getPixel(100, 100));

        // release() frees the sticker last touched.
        view.release();
        assertEquals(1, view.getStickerCount());
        // (200, 180) was blue and now reads transparent; the red sticker remains as the only one.
        assertEquals(0, view.getResultBitmap().getPixel(200, 180));
    }
}
