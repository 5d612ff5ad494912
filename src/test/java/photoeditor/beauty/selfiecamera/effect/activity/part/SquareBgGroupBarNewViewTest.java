package photoeditor.beauty.selfiecamera.effect.activity.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.aurona.lib.resource.ImageResource;
import org.aurona.lib.resource.ResourceItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import photoeditor.beauty.selfiecamera.effect.R;
import photoeditor.beauty.selfiecamera.effect.widget.color.ColorPalette;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SquareBgGroupBarNewViewTest {
    private final List<Object> events = new ArrayList<>();

    private ViewGroup row(SquareBgGroupBarNewView bar, int listId) {
        return (ViewGroup) ((ViewGroup) bar.findViewById(listId)).getChildAt(0);
    }

    @Test
    public void reportsTheChosenBackgroundColourBlurAndShadow() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SquareBgGroupBarNewView bar = new SquareBgGroupBarNewView(activity);
        bar.setOnBgGroupClickedListener(new SquareBgGroupBarNewView.BgGroupListener() {
            public void onShadowClicked() { events.add("shadow"); }
            public void onBgSelected(ResourceItem item, int index) { events.add(item); }
            public void onGradientSelected(int color) { events.add(color); }
            public void onBlurFinished() { events.add("pick"); }
            public void onBlurChanged(float radius) { events.add(radius); }
        });
        activity.setContentView(bar);
        shadowOf(Looper.getMainLooper()).idle();

        // A gradient and a pattern: the item handed on names its main image, which decodes.
        bar.findViewById(R.id.editorbmenu_square_gradient_ly_id).performClick();
        assertEquals(View.VISIBLE, bar.findViewById(R.id.square_gradient_ly).getVisibility());
        assertEquals(10, row(bar, R.id.horizontalListView_gradient).getChildCount());
        row(bar, R.id.horizontalListView_gradient).getChildAt(2).performClick();
        ImageResource gradient = (ImageResource) events.remove(0);
        assertEquals("bg/total/bg_gd_main_3.jpg", gradient.getImageFileName());
        Bitmap main = gradient.getImageBitmap();
        assertEquals(64, main.getWidth());

        bar.findViewById(R.id.editorbmenu_square_background_ly_id).performClick();
        assertEquals(View.GONE, bar.findViewById(R.id.square_gradient_ly).getVisibility());
        assertEquals(18, row(bar, R.id.horizontalListView_background).getChildCount());
        row(bar, R.id.horizontalListView_background).getChildAt(0).performClick();
        ImageResource pattern = (ImageResource) events.remove(0);
        assertEquals("bg/total/bg_pic_main_1.png", pattern.getImageFileName());
        assertTrue(pattern.getImageBitmap().getPixel(10, 10) != main.getPixel(10, 10));

        // A colour from the palette.
        bar.findViewById(R.id.editorbmenu_square_color__ly_id).performClick();
        RecyclerView colors = (RecyclerView) bar.findViewById(R.id.color_list_view);
        colors.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        colors.layout(0, 0, 1000, colors.getMeasuredHeight());
        colors.getChildAt(1).performClick();
        assertEquals(ColorPalette.getColor(1), events.remove(0));
        assertEquals(Color.BLACK, ColorPalette.getColor(1));

        // Blur strength, a new blur source, the shadow toggle.
        bar.findViewById(R.id.editorbmenu_square_blur_ly_id).performClick();
        SeekBar seekBar = (SeekBar) bar.findViewById(R.id.square_blur_seekbar);
        seekBar.setProgress(35);
        seekBar.setProgress(0);
        assertEquals(0f, events.remove(0));
        bar.findViewById(R.id.img_blur).performClick();
        assertEquals("pick", events.remove(0));
        View shadow = bar.findViewById(R.id.square_shadow_img);
        shadow.performClick();
        assertTrue(shadow.isSelected());
        assertEquals("shadow", events.remove(0));
    }
}
