/*
 * Robolectric tests of ShareActivity, which is started with a content uri in its "uri" extra.
 * setUp registers a 400×300 blue PNG for that uri with the shadow content resolver, start()
 * launches the activity with it, and each test clicks the screen's views and inspects the intents
 * and toasts that follow. assertShares walks parallel arrays of view ids and expected targets, so
 * both arrays must have the same length and order. One test flips the static
 * QualityConfig.simpleMode and restores it in finally, because a static value outlives the test.
 */
package photoeditor.beauty.selfiecamera.effect.activity;

import static org.junit.Assert.assertEquals;
import photoeditor.beauty.selfiecamera.effect.FileProviderRoots;
import photoeditor.beauty.selfiecamera.effect.ScreenPng;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import photoeditor.beauty.selfiecamera.effect.R;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /**
     * Content uri handed to the activity; every share intent must carry it back as EXTRA_STREAM.
     * Set anew by setUp before each test.
     */
    private Uri uri;

    @Before
    public void setUp() throws Exception {
        FileProviderRoots.reset();
        // The 4:3 shape of this 400×300 bitmap is what makes the 100×75 thumbnail checked below.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The PNG bytes are kept, and a fresh stream over them is supplied on each open, so the
        // activity can read the uri more than once.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        uri = Uri.parse("content://photoeditor.beauty.selfiecamera.effect.fileprovider/cache/shared.png");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
    }

    private ShareActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("uri", uri);
        // setup() takes the activity through create, start and resume, so its views exist and
        // respond to clicks.
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    /** Clicks each view and checks that it sent the image to the given package or screen. */
    private void assertShares(ShareActivity activity, int[] ids, String[] targets) {
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            // getNextStartedActivity pops the oldest started intent, so each loop pass sees only
            // the intent from its own click.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // The target is read in order: an explicit package, else a component's class name,
            // else the selector's data. That last case is why "mailto:" appears among the expected
            // targets.
            String target = intent.getPackage() != null ? intent.getPackage()
                    : intent.getComponent() != null ? intent.getComponent().getClassName()
                    : intent.getSelector().getDataString();
            assertEquals(targets[i], target);
            assertEquals(Intent.ACTION_SEND, intent.getAction());
            assertEquals(uri, intent.getParcelableExtra(Intent.EXTRA_STREAM));
            // Without the read-grant flag the receiving app could not open the content uri.
            assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }
    }

    @Test
    public void showsTheImageSharesSavesAndGoesHome() throws Exception {
        ShareActivity activity = start();
        // Thumbnail size traced: 400×300 scaled to width 100 gives height 300×100/400 = 75,
        // keeping 4:3.
        Bitmap thumb = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.share_top_preview)).getDrawable()).getBitmap();
        assertEquals(100, thumb.getWidth());
        assertEquals(75, thumb.getHeight());
        assertEquals(Color.BLUE, thumb.getPixel(50, 37));

        activity.findViewById(R.id.top_preview).performClick();
        // Idling one second of main-looper time lets any posted or delayed display of the large
        // picture run before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ScreenPng.save(activity.getWindow().getDecorView(), "share_screen.png");
        ImageView picture = activity.findViewById(R.id.picture_show);
        assertEquals(View.VISIBLE, picture.getVisibility());
        // The enlarged picture is nine tenths of the screen width with integer division; for
        // example, a 320 px wide screen gives a 288 px bitmap.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels * 9 / 10,
                ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        picture.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A click hides the picture as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, picture.getVisibility());

        // In the default locale, buttons 1 to 5 target these packages in this order, and the fifth
        // goes through a mailto: selector.
        assertShares(activity,
                new int[] {R.id.share_app_1, R.id.share_app_2, R.id.share_app_3, R.id.share_app_4, R.id.share_app_5},
                new String[] {"com.instagram.android", "com.whatsapp", "com.facebook.katana", "com.twitter.android", "mailto:"});
        // The more button wraps the share in a system chooser. The inner intent names no package,
        // so any app can take it.
        activity.findViewById(R.id.share_more).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent more = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(more.getPackage());
        assertEquals(uri, more.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.share_save).performClick();
        // Saving reports "SaveTo:" followed by the uri's path, here /cache/shared.png.
        assertEquals("SaveTo:" + uri.getPath(), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.share_home).performClick();
        assertEquals("photoeditor.beauty.selfiecamera.effect.activity.MainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The back area finishes the activity instead of starting another one.
        activity.findViewById(R.id.share_back_layout).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void simpleModeShowsTheImageInTheSquare() {
        // simpleMode is static, so it is reset in finally; otherwise later tests would also run in
        // simple mode.
        QualityConfig.simpleMode = true;
        try {
            // In simple mode the image is shown in the square view instead, decoded from the same
            // blue PNG.
            ImageView square = start().findViewById(R.id.share_imageview);
            assertEquals(View.VISIBLE, square.getVisibility());
            assertEquals(Color.BLUE, ((BitmapDrawable) square.getDrawable()).getBitmap().getPixel(10, 10));
        } finally {
            QualityConfig.simpleMode = false;
        }
    }

    /**
     * The zh-rCN qualifier switches to the Chinese set of targets. Two of them are explicit
     * components, so their class names are compared instead of packages.
     */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void chineseLocaleSharesToChineseApps() {
        ShareActivity activity = start();
        assertShares(activity,
                new int[] {R.id.share_app_1, R.id.share_app_2, R.id.share_app_3, R.id.share_app_4, R.id.share_app_5},
                new String[] {"com.tencent.mm.ui.tools.ShareToTimeLineUI", "com.sina.weibo", "com.tencent.mobileqq",
                        "com.tencent.mm.ui.tools.ShareImgUI", "com.qzone"});
    }

    @Test
    public void missingAppShowsAToast() {
        // With checkActivities(true), starting an intent that no installed app resolves fails, as
        // on a device without WhatsApp. The test expects the toast in place of a crash.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        start().findViewById(R.id.share_app_2).performClick();
        assertEquals("App not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closesWithoutUri() {
        // Built with no intent, so the uri extra is missing and the activity finishes during
        // setup.
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
