/*
 * Checks FastBlurFilter.blur on a 40x20 bitmap, black on the left and white on the right. When
 * reuse is allowed it blurs in place, returns the same bitmap, greys only the pixels near the edge
 * and leaves the far columns pure. When reuse is not allowed it returns a separate bitmap and
 * leaves the source untouched; radius 0 returns an exact pixel copy.
 */
package org.aurona.lib.filter.cpu.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FastBlurFilterTest {

    /** Left half black, right half white, 40x20. */
    private static Bitmap halves() {
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // The white rectangle covers x 20..39, so the edge lies between columns 19 and 20.
        canvas.drawRect(20, 0, 40, 20, paint);
        return bitmap;
    }

    @Test
    public void blursAcrossTheEdgeByTheRadiusOnly() {
        Bitmap source = halves();
        Bitmap blurred = FastBlurFilter.blur(source, 3, true);
        assertSame(source, blurred);
        int nearEdge = Color.red(blurred.getPixel(19, 10));
        // Column 19 is the last black column; a red value strictly between 40 and 215 shows white
        // has mixed in across the edge.
        assertTrue("grey at the edge: " + nearEdge, nearEdge > 40 && nearEdge < 215);
        // Columns 0 and 39 lie much farther than radius 3 from the edge, so they keep their exact
        // colours.
        assertEquals(Color.BLACK, blurred.getPixel(0, 10));
        assertEquals(Color.WHITE, blurred.getPixel(39, 10));
        // Rows are all alike, so the vertical pass changes nothing down the column.
        assertEquals(blurred.getPixel(19, 0), blurred.getPixel(19, 19));
    }

    @Test
    public void keepsTheSourceWhenItMayNotBeReusedAndLeavesPixelsBelowRadiusOne() {
        Bitmap source = halves();
        // Radius 0 with reuse off gives a distinct bitmap whose pixels match the source exactly.
        Bitmap copy = FastBlurFilter.blur(source, 0, false);
        assertNotSame(source, copy);
        assertTrue(copy.sameAs(source));
        FastBlurFilter.blur(source, 5, false);
        // Even at radius 5, the source's column 19 is still black when reuse is off, so the blur
        // never wrote into the source.
        assertEquals(Color.BLACK, source.getPixel(19, 10));
    }
}
