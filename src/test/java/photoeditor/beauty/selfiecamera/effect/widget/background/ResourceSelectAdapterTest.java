/*
 * Tests that ResourceSelectAdapter handles tile recycling while icons load asynchronously.
 * SlowIconItem reports an async icon and keeps the listener the adapter passes it, so the test
 * decides when, and in what order, icons arrive. Item 0 is bound to a new tile, the tile is reused
 * for item 1, then item 1's icon is delivered before item 0's late one, and the tile must keep
 * item 1's icon.
 */
package photoeditor.beauty.selfiecamera.effect.widget.background;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.aurona.lib.resource.OnResIconLoadListener;
import org.aurona.lib.resource.Resource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import photoeditor.beauty.selfiecamera.effect.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceSelectAdapterTest {

    /** An item whose icon arrives when the test hands it over, as a slow loader's would. */
    private static class SlowIconItem extends Resource {
        /**
         * Stays null until the adapter asks for the icon; the test later calls onIconLoadFinish on
         * it.
         */
        OnResIconLoadListener listener;

        @Override
        public boolean isAsyncIcon() {
            return true;
        }

        @Override
        public void getAsyncIconBitmap(OnResIconLoadListener listener) {
            this.listener = listener;
        }
    }

    @Test
    public void aLateIconDoesNotReplaceTheIconOfTheItemATileWasRecycledFor() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SlowIconItem first = new SlowIconItem(), second = new SlowIconItem();
        ResourceSelectAdapter adapter = new ResourceSelectAdapter(activity, new Resource[]{first, second});
        FrameLayout list = new FrameLayout(activity);

        View tile = adapter.getView(0, null, list);
        // assertSame shows the adapter reused the passed-in view rather than inflating a new one,
        // which is what lets item 0's icon reach a tile now showing item 1.
        assertSame(tile, adapter.getView(1, tile, list));
        Bitmap secondIcon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        second.listener.onIconLoadFinish(secondIcon);
        // Item 0's icon arrives last; if the tile took any icon that arrived, the check below
        // would see this bitmap.
        first.listener.onIconLoadFinish(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

        ImageView icon = tile.findViewById(R.id.item_icon);
        assertSame(secondIcon, ((BitmapDrawable) icon.getDrawable()).getBitmap());
    }
}
