/*
 * Checks two behaviours of the border classes in this package. Each 1:3 layout must ask for a
 * video size with the same aspect ratio as its preview. ThreeTwoPortraitBorder must paint its grid
 * lines only after setShowGrid(true) is called.
 */
package camera.best.libcamera.border2;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BorderTest {

    /** The 1:3 layouts record video in the shape of their preview and picture. */
    @Test
    public void oneToThreeLayoutsRecordOneToThreeVideo() {
        BaseBorder[] borders = {new NineGridBorder(), new SixGridThirdsBorder(), new NarrowThirdsBorder(),
                new SquareThirdsBorder(), new ThreeGridBorder()};
        for (BaseBorder border : borders) {
            BaseBorder.Size preview = border.calcPreviewSize(0, 1440);
            BaseBorder.Size video = border.calcVideoSize(0, 1440, 0);
            // Aspect ratios are compared by cross-multiplying, which avoids integer division. For
            // example, a 480x1440 preview and a 360x1080 video both give 518400.
            assertEquals(border.getClass().getSimpleName(), preview.height * video.width, preview.width * video.height);
        }
    }

    @Test
    public void threeTwoPortraitDrawsItsGridOnlyWhenAsked() {
        ThreeTwoPortraitBorder border = new ThreeTwoPortraitBorder();
        border.setSide(300);
        border.setStyle(3);
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Bitmap cell = Bitmap.createBitmap(150, 200, Bitmap.Config.ARGB_8888);
        // The same bitmap is drawn on twice; the first pass must leave the point on the top edge
        // transparent, and the second, with the grid on, must paint it white.
        border.drawBorder(new Canvas(photo), cell);
        assertEquals(Color.TRANSPARENT, photo.getPixel(100, 2));
        border.setShowGrid(true);
        border.drawBorder(new Canvas(photo), cell);
        assertEquals(Color.WHITE, photo.getPixel(100, 2));
    }
}
