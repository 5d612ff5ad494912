/*
 * Holds a fixed list of sixteen colour ints and hands them out by index; colorCount gives the
 * list's length for callers that walk it in order.
 */
package photoeditor.beauty.selfiecamera.effect.widget.color;

import android.graphics.Color;

/**
 * The colours the colour background bar offers, in list order.
 */
public class ColorPalette {

    private static final int[] colors = {
            Color.WHITE, Color.BLACK, Color.GRAY, Color.LTGRAY, Color.RED,
            Color.rgb(255, 128, 0), Color.YELLOW, Color.GREEN, Color.rgb(0, 128, 64), Color.CYAN,
            Color.BLUE, Color.rgb(0, 0, 128), Color.rgb(128, 0, 255), Color.MAGENTA, Color.rgb(255, 192, 203),
            Color.rgb(128, 64, 0)
    };

    public static final int colorCount = colors.length;

    /**
     * The index must lie in 0..colorCount-1, or the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int getColor(int index) {
        return colors[index];
    }
}
