/*
 * Describes a gradient background made from two colors, an orientation and a gradient type. The
 * select adapter calls createDrawable to paint a tile with it.
 */
package photoeditor.beauty.selfiecamera.effect.widget.background;

import android.graphics.drawable.GradientDrawable;

import org.aurona.lib.resource.ImageResource;

import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCNormalResInterface;

public class GradientItem extends ImageResource implements BCNormalResInterface {

    int gradientType = GradientDrawable.RECTANGLE;
    GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
    GradientDrawable.Orientation fallbackOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
    /**
     * Holds the start and end colors. createDrawable reads only indices 0 and 1.
     */
    int[] colors = new int[2];

    public GradientDrawable createDrawable() {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);

        // Sweep repeats the first color at the end, so red, blue becomes red, blue, red and the
        // place where the sweep wraps has no hard edge.
        if (gradientType == GradientDrawable.SWEEP_GRADIENT) {
            int[] colors = new int[3];
            colors[0] = this.colors[0];
            colors[1] = this.colors[1];
            colors[2] = this.colors[0];
            drawable = new GradientDrawable(orientation, colors);
        }

        // Radial swaps the pair, putting colors[1] at the center and colors[0] at the rim, with a
        // fixed radius of 360 px.
        if (gradientType == GradientDrawable.RADIAL_GRADIENT) {
            int[] colors = new int[2];
            colors[1] = this.colors[0];
            colors[0] = this.colors[1];
            drawable = new GradientDrawable(orientation, colors);
            drawable.setGradientRadius(360f);
        }

        // The type is set last because each replacement drawable above starts out with the default
        // linear type.
        drawable.setGradientType(gradientType);

        return drawable;

    }

    @Override
    public void normalResUseless() {

    }

    @Override
    public void normalResNew1() {

    }

    @Override
    public void normalResNouse() {

    }
}
