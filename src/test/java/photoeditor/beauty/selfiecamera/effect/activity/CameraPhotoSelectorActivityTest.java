package photoeditor.beauty.selfiecamera.effect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.aurona.lib.service.ImageMediaItem;
import org.free.swipe.AppInstance;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.sylavel.libadphotoselect.R;
import org.sylavel.libadphotoselect.photoselect.ImageMediaItemAd;
import org.sylavel.libadphotoselect.photoselect.PhotoGridFragment;

import photoeditor.beauty.selfiecamera.effect.FileProviderRoots;
import photoeditor.beauty.selfiecamera.effect.ScreenPng;
import photoeditor.beauty.selfiecamera.effect.ads.AdsConfig;

@RunWith(RobolectricTestRunner.class)
public class CameraPhotoSelectorActivityTest {

    /** The media store's images table in SQLite, so the picker's own query runs. */
    public static class FakeMediaProvider extends ContentProvider {
        /**
         * In-memory database created in onCreate; the provider lives as long as the test that
         * registered it.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path makes SQLite open an in-memory database, so no rows survive into the
            // next test.
            db = SQLiteDatabase.create(null);
            // The columns are exactly those the setup inserts: file path, display name and date
            // added.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The Uri is ignored and every query goes to the one table, with the caller's
            // projection, selection and sort order passed through unchanged.
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the caller's Uri with the new row id appended, so the three setup photos get
            // ids that each identify one inserted row.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            // The fake media store holds only JPEGs, so every Uri reports the same type.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Delete and update are not exercised, so they change nothing and report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The order matters: photo i gets colour i and the date 1000 + i, so blue is the newest and
     * sorts first.
     */
    private final int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
    /**
     * Content Uris of the inserted photos, in insertion order (red, green, blue).
     */
    private final List<Uri> photos = new ArrayList<>();

    @Before
    public void insertPhotos() throws Exception {
        // Each test gets new storage folders, so FileProvider's cached roots from an earlier test
        // are cleared first.
        FileProviderRoots.reset();
        // Registering under the media store's authority makes EXTERNAL_CONTENT_URI resolve to the
        // fake provider, so the picker's own query runs against it.
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        for (int i = 0; i < colors.length; i++) {
            final File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".jpg");
            // A 400 × 300 source, so the later 160 × 160 check shows that thumbnails are scaled to
            // a fixed size.
            writeJpeg(solid(colors[i], 400, 300), file);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getPath());
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            // Increasing dates let the tests tell a newest-first order from insertion order.
            values.put(MediaStore.Images.Media.DATE_ADDED, 1000 + i);
            ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // the photo's bytes as the provider would serve them
            shadowOf(resolver).registerInputStreamSupplier(uri, () -> {
                try {
                    // The file is reopened for every read, so the picker can request the same
                    // photo more than once.
                    return new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    throw new RuntimeException(e);
                }
            });
            photos.add(uri);
        }
    }

    @Test
    public void editOnTheHomeScreenShowsThePhotosNewestFirstAndOpensTheTappedOneInTheEditor() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Storage permissions are granted before the click, so the home screen starts the picker
        // instead of asking for access.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(photoeditor.beauty.selfiecamera.effect.R.id.ll_main_single).performClick();
        // The intent the home screen started is run through the same helper, which waits for the
        // thumbnails.
        Activity activity = start(shadowOf(home).getNextStartedActivity());
        RecyclerView grid = activity.findViewById(R.id.ry);
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            // Newest first: cell 0 shows blue (date 1002), cell 1 green, cell 2 red.
            assertEquals(colors[2 - i], centreColor(grid.getChildAt(i)));
        }
        ScreenPng.save(activity.getWindow().getDecorView(), "picker.png");

        // Cell 1 is green, the second photo inserted, so its Uri must be photos.get(1).
        grid.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(photos.get(1), next.getParcelableExtra("SelectPicturePath"));
        // The picker closes once it has handed the photo on.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraPickerHandsThePhotoToThePreviewClassNamed() throws Exception {
        // The picker is given class names as extras; the first names the activity to open, and the
        // second is passed along to it.
        Activity activity = start(new Intent().putExtra("PreviewActivity", PreviewActivity.class.getName())
                .putExtra("ShareActivity", ShareActivity.class.getName()));
        ((RecyclerView) activity.findViewById(R.id.ry)).getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The started component is the class named in the extra, not a fixed editor.
        assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ShareActivity.class.getName(), next.getStringExtra("ShareActivity"));
        // Cell 0 holds the newest photo, which is the last one inserted.
        assertEquals(photos.get(2), next.getParcelableExtra("SelectPicturePath"));
    }

    @Test
    public void photoTakenIntoTheCaptureFileIsRouted() throws Exception {
        Activity activity = start(new Intent().putExtra("whichActivity", "editor"));
        // Set after start and before the click, so it is the storage state at the moment the
        // camera button is pressed that chooses the capture path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.findViewById(R.id.libps_camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        // Cleared so that the next started activity read later is the routed one, not this capture
        // intent.
        shadowOf(activity).clearNextStartedActivities();
        // With storage mounted the capture uses request code 2 and an output file Uri.
        assertEquals(2, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("photoeditor.beauty.selfiecamera.effect.fileprovider", output.getAuthority());
        // Written where the capture file is expected, standing in for the photo the camera would
        // have saved there.
        File file = new File(Environment.getExternalStorageDirectory(), ".tmpb/capture.jpg");
        writeJpeg(solid(Color.YELLOW, 80, 60), file);

        // The result carries no data intent, so the routing can only come from the capture file.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Uri.fromFile(file), next.getParcelableExtra("SelectPicturePath"));
    }

    @Test
    public void withoutStorageThePhotoComesBackInTheResultAndIsRouted() throws Exception {
        Activity activity = start(new Intent().putExtra("whichActivity", "editor"));
        // Unmounted storage makes the picker ask the camera for the photo in its result instead of
        // in a file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        activity.findViewById(R.id.libps_camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).clearNextStartedActivities();
        // Code 1 with no EXTRA_OUTPUT marks the in-result path, as opposed to code 2 for the file
        // path.
        assertEquals(1, capture.requestCode);
        assertNull(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // a result with neither a data Uri nor an image in its extras starts nothing
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("other", 1));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // the camera's small Bitmap under "data" is written out and handed on as a file Uri
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", solid(Color.MAGENTA, 40, 30)));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), next.getComponent().getClassName());
        Uri uri = next.getParcelableExtra("SelectPicturePath");
        // The handed-on Uri is a file Uri, so its path can be opened directly.
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(uri.getPath()));
        assertEquals(40, saved.getWidth());
        // The centre pixel (20, 15) of the 40 × 30 image is compared with a tolerance, not for
        // equality.
        assertClose(Color.MAGENTA, saved.getPixel(20, 15));
    }

    @Test
    public void bannerFillsAdBannerOnlyWhenTheConfigAllowsIt() throws Exception {
        // With the default configuration the banner container stays hidden and empty.
        FrameLayout banner = start(new Intent()).findViewById(R.id.ad_banner);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());

        // Both the banner flag and account information naming a banner unit are set before a new
        // picker is started, since the checks below look only at that new activity.
        AdsConfig.setBannerAdShow(RuntimeEnvironment.getApplication(), "1");
        AppInstance.getInstance().setMultiAccountInfo(RuntimeEnvironment.getApplication(), "{\"multiple_account_info\": [{\"rate\": \"1\","
                + " \"inner\": {\"info\": {\"admob\": {\"banner\": [\"unit-1\"], \"back\": []}}}}]}");
        Activity activity = start(new Intent());
        banner = activity.findViewById(R.id.ad_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner's first child is an AdView.
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void aSmallAdFromTheProviderTakesTheFirstCellWithItsTitle() throws Exception {
        // The ad is given to the grid through the fragment's ad provider, not through the item
        // list.
        ImageMediaItemAd ad = new ImageMediaItemAd();
        ad.setAdType(ImageMediaItemAd.GALLERY_AD_SMALL);
        ad.setDisplayName("Sponsored");
        RecyclerView grid = rebind(start(new Intent()), ad, photoItems());
        // Four cells: the ad plus the three photos.
        assertEquals(4, grid.getChildCount());
        assertEquals("Sponsored", ((TextView) grid.getChildAt(0).findViewById(R.id.ad_title)).getText().toString());
        // The ad's cell uses its own layout, with a title and no photo view.
        assertNull(grid.getChildAt(0).findViewById(R.id.normal_pic_view));
    }

    @Test
    public void aNullEntryInTheListShowsAsAnEmptyCell() throws Exception {
        List<ImageMediaItem> items = photoItems();
        // A null item at index 1 sits between the first and second photo.
        items.add(1, null);
        RecyclerView grid = rebind(start(new Intent()), null, items);
        assertEquals(4, grid.getChildCount());
        ImageView cell = grid.getChildAt(1).findViewById(R.id.normal_pic_view);
        // The empty cell may have no drawable at all, or a BitmapDrawable without a bitmap.
        assertTrue(cell.getDrawable() == null || ((BitmapDrawable) cell.getDrawable()).getBitmap() == null);
    }

    /** Binds the items (and the ad, if any) to the picker's grid as a host of the fragment would. */
    private RecyclerView rebind(Activity activity, final ImageMediaItemAd ad, List<ImageMediaItem> items) {
        // The grid fragment is found by its container id in the picker's layout.
        PhotoGridFragment fragment = (PhotoGridFragment) ((AppCompatActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.libps_grid_container);
        // The provider always returns the given ad; with null, no ad cell is expected.
        fragment.setAdProvider(() -> ad);
        fragment.bindItems(items, true);
        // Runs the work posted to the main thread, so the grid has laid out the new items before
        // its children are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.ry);
    }

    private List<ImageMediaItem> photoItems() {
        List<ImageMediaItem> items = new ArrayList<>();
        // One item per setup photo, each with only its content Uri set, in insertion order.
        for (Uri uri : photos) {
            ImageMediaItem item = new ImageMediaItem();
            item.setContentUri(uri);
            items.add(item);
        }
        return items;
    }

    private Activity start(Intent intent) throws InterruptedException {
        // Sets the picker as the target on any intent, including one started by the home screen,
        // so only the extras differ between tests.
        intent.setClass(RuntimeEnvironment.getApplication(), CameraPhotoSelectorActivity.class);
        Activity activity = Robolectric.buildActivity(CameraPhotoSelectorActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.ry);
        // Thumbnails load off the main thread. This polls for up to 500 rounds of about 10 ms,
        // idling the looper each time, until every cell has a drawable.
        for (int i = 0; i < 500 && !thumbnailsShown(grid); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails the test here if thumbnails never appeared, rather than in a later assertion.
        assertTrue(thumbnailsShown(grid));
        return activity;
    }

    private static boolean thumbnailsShown(RecyclerView grid) {
        // An empty grid counts as not ready; otherwise the wait would end before the first layout.
        if (grid.getChildCount() == 0) {
            return false;
        }
        for (int i = 0; i < grid.getChildCount(); i++) {
            // A cell whose photo view has no drawable yet means loading is still under way.
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.normal_pic_view)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    private static int centreColor(View cell) {
        Bitmap thumb = ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.normal_pic_view)).getDrawable()).getBitmap();
        // Thumbnails are 160 × 160, whatever the source's size (here 400 × 300).
        assertEquals(160, thumb.getWidth());
        assertEquals(160, thumb.getHeight());
        int pixel = thumb.getPixel(80, 80);
        // Each channel is snapped to 0 or 255 so that JPEG noise does not matter. For example, a
        // pixel of (250, 3, 6) becomes pure red.
        return Color.rgb(round(Color.red(pixel)), round(Color.green(pixel)), round(Color.blue(pixel)));
    }

    private static int round(int channel) {
        // Values above 128 give 255; 128 itself and below give 0.
        return channel > 128 ? 255 : 0;
    }

    private static void assertClose(int expected, int actual) {
        // Each of red, green and blue must lie within 15 of the expected value; alpha is not
        // compared.
        assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) < 16
                && Math.abs(Color.green(expected) - Color.green(actual)) < 16
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
    }

    private static Bitmap solid(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        return bitmap;
    }

    private static void writeJpeg(Bitmap bitmap, File file) throws Exception {
        // Creates missing parent folders, such as the capture folder under external storage.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }
}
