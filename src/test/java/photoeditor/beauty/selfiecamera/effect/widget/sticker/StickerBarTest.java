/*
 * Tests StickerBar against the test sticker assets: three group folders, each holding an icon and
 * three stickers. Group names come from the asset listing, which ShadowFolderAssetManager turns
 * into folder names. The bar is set as the activity's content and the main looper idled so both
 * RecyclerViews bind and lay out children. A tap on a group and then on a grid cell must reach the
 * listener with that sticker. The listener checks the file name itself, so a wrong sticker fails
 * inside the callback, and then loads the sticker's bitmap.
 */
package photoeditor.beauty.selfiecamera.effect.widget.sticker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.aurona.lib.resource.ImageResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import photoeditor.beauty.selfiecamera.effect.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StickerBarTest {

    @Test
    public void showsTheGroupsAndHandsOnTheTappedStickerOfTheChosenGroup() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        StickerBar bar = new StickerBar(activity);
        final List<Bitmap> loaded = new ArrayList<>();
        bar.setListener(new StickerBar.OnStickerSelectedListener() {
            @Override
            public void onStickerSelected(StickerInfo info) {
                assertEquals("sticker/green/s2.png", info.getImageFileName());
                info.loadBitmap(activity, new ImageResource.BitmapLoadListener() {
                    public void onImageLoaded(Bitmap bitmap) { loaded.add(bitmap); }
                    public void onImageLoadFailed() { }
                });
            }
        });
        activity.setContentView(bar);
        // getChildAt below needs the RecyclerViews' rows laid out, which happens only after this
        // idle.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView groups = (RecyclerView) bar.findViewById(R.id.sticker_group_list);
        RecyclerView grid = (RecyclerView) bar.findViewById(R.id.sticker_grid_view);
        assertEquals(3, groups.getAdapter().getItemCount());
        // Each group folder holds its icon and three stickers, all offered.
        assertEquals(4, grid.getAdapter().getItemCount());

        // Groups are listed by folder name: blue, green, red.
        groups.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The third grid cell of the green group must be s2.png, as the listener asserts.
        grid.getChildAt(2).performClick();
        // Loading finishes during the click itself, since no idle runs in between; the loaded
        // bitmap is 48 px wide.
        assertEquals(1, loaded.size());
        assertEquals(48, loaded.get(0).getWidth());
    }
}
