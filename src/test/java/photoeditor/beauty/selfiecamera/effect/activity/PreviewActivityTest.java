/*
 * Robolectric tests check PreviewActivity: it shows a captured photo, passes it to ShareActivity,
 * opens the editor or the camera, and counts shares in the "bestcamera" preferences to decide when
 * a rate dialog opens. A @Before step writes a 200×100 JPEG, red on the left and blue on the
 * right, to the cache directory. Each test then launches a fresh activity with that Uri in the
 * SelectPicturePath extra. Images are checked only by aspect ratio and two sample colours, so
 * scaling and JPEG loss do not fail them.
 */
package photoeditor.beauty.selfiecamera.effect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import camera.best.libcamera.R;

import photoeditor.beauty.selfiecamera.effect.FileProviderRoots;
import photoeditor.beauty.selfiecamera.effect.ScreenPng;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    private Uri photoUri;

    /** A 200x100 photo, red on the left half and blue on the right, saved as the camera saves it. */
    @Before
    public void savePhoto() throws Exception {
        FileProviderRoots.reset();
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.RED);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        canvas.drawRect(100, 0, 200, 100, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "capture.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Even at quality 100, JPEG is lossy, which is why assertColor allows up to 15 per
            // channel.
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        photoUri = Uri.fromFile(file);
    }

    private PreviewActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class);
        intent.putExtra("SelectPicturePath", photoUri);
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    private static void assertRedBlue(Bitmap bitmap) {
        // Integer division means any width from 2h to 3h − 1 passes. This checks the shape is
        // roughly 2:1 and that width and height were not swapped.
        assertEquals(2, bitmap.getWidth() / bitmap.getHeight());
        // The samples at a quarter and three quarters of the width sit in the middle of each half,
        // away from the boundary where JPEG smears the colours.
        assertColor(Color.RED, bitmap.getPixel(bitmap.getWidth() / 4, bitmap.getHeight() / 2));
        assertColor(Color.BLUE, bitmap.getPixel(bitmap.getWidth() * 3 / 4, bitmap.getHeight() / 2));
    }

    private static void assertColor(int expected, int actual) {
        // Each of red, green and blue must differ by less than 16; alpha is not compared.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 16
                && Math.abs(Color.green(expected) - Color.green(actual)) < 16
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
    }

    @Test
    public void showsThePhotoAndSharesItsUri() throws Exception {
        PreviewActivity activity = start();
        ImageView image = activity.findViewById(R.id.preview_image);
        assertRedBlue(((BitmapDrawable) image.getDrawable()).getBitmap());
        ScreenPng.save(activity.getWindow().getDecorView(), "preview-screen.png");

        activity.findViewById(R.id.preview_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        Uri uri = share.getParcelableExtra("uri");
        // The Uri handed to ShareActivity must open through the content resolver, not merely name
        // a path.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertRedBlue(BitmapFactory.decodeStream(in));
        }
        // The image to share is also kept as a file the FileProvider can hand out.
        File saved = new File(Environment.getExternalStorageDirectory(), ".tmpb/square_share_img.jpg");
        try (InputStream in = new FileInputStream(saved)) {
            assertRedBlue(BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void aPickerCaptureSharesAsAContentUriWithTheFileUriCheckOn() throws Exception {
        // The picker hands on its capture as a file:// Uri of .tmpb/capture.jpg.
        File capture = new File(Environment.getExternalStorageDirectory(), ".tmpb/capture.jpg");
        capture.getParentFile().mkdirs();
        Files.copy(new File(photoUri.getPath()).toPath(), capture.toPath());
        photoUri = Uri.fromFile(capture);
        StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        try {
            PreviewActivity preview = start();
            preview.findViewById(R.id.preview_share).performClick();
            // ShareActivity is built from the exact intent the preview started, so its extras
            // arrive unchanged.
            ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                    shadowOf(preview).getNextStartedActivity()).setup().get();
            share.findViewById(photoeditor.beauty.selfiecamera.effect.R.id.share_app_1).performClick();
            Uri sent = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", sent.getScheme());
            try (InputStream in = share.getContentResolver().openInputStream(sent)) {
                assertRedBlue(BitmapFactory.decodeStream(in));
            }
        } finally {
            // The check is turned off in finally, so later tests in the same process are
            // unaffected even when an assertion fails.
            StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
        }
    }

    /**
     * The counts are stored as strings; this returns null for a key never written.
     */
    private String shareCount(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("bestcamera", Context.MODE_PRIVATE)
                .getString(key, null);
    }

    /** Shares once in a new preview screen and reports whether a dialog opened a second later. */
    private boolean shareInNewScreen() {
        PreviewActivity activity = start();
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.preview_share).performClick();
        // Further shares in the same screen are not counted.
        activity.findViewById(R.id.preview_share).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Dialog after = ShadowDialog.getLatestDialog();
        // When no dialog has opened yet, before and after are both null, and the comparison
        // short-circuits before isShowing is called on null.
        return after != before && after.isShowing();
    }

    @Test
    public void theRateDialogOpensOnEverySecondCountedShareUntilRated() {
        assertFalse(shareInNewScreen());
        assertEquals("1", shareCount("bestcamera_share_into_num"));
        assertEquals("1", shareCount("bestcamera_share_into_real_num"));

        assertTrue(shareInNewScreen());
        assertEquals("RateDialog", ShadowDialog.getLatestDialog().getClass().getSimpleName());
        assertEquals("0", shareCount("bestcamera_share_into_num"));
        assertEquals("2", shareCount("bestcamera_share_into_real_num"));

        assertFalse(shareInNewScreen());
        assertEquals("1", shareCount("bestcamera_share_into_num"));
        assertEquals("2", shareCount("bestcamera_share_into_real_num"));

        // The rate dialog's buttons store 100, after which it never opens again.
        RuntimeEnvironment.getApplication().getSharedPreferences("bestcamera", Context.MODE_PRIVATE)
                .edit().putString("bestcamera_share_into_num", "100").commit();
        assertFalse(shareInNewScreen());
        assertFalse(shareInNewScreen());
        assertEquals("100", shareCount("bestcamera_share_into_num"));
    }

    @Test
    public void shareWithoutAPhotoCountsNothing() {
        // With no photo the share button starts nothing and writes neither counter key.
        photoUri = null;
        PreviewActivity activity = start();
        activity.findViewById(R.id.preview_share).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shareCount("bestcamera_share_into_num"));
        assertNull(shareCount("bestcamera_share_into_real_num"));
    }

    @Test
    public void editOpensTheEditorAndCameraReturnsToTheCamera() {
        PreviewActivity activity = start();
        activity.findViewById(R.id.preview_edit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditorActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The editor opens with request code 272 and receives the same Uri the preview was given.
        assertEquals(272, edit.requestCode);
        assertEquals(photoUri, edit.intent.getParcelableExtra("SelectPicturePath"));
        // Clearing the started intents makes the next read return only the camera intent.
        shadowOf(activity).clearNextStartedActivities();

        activity.findViewById(R.id.preview_camera).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The camera button also finishes the preview, so it does not stay on the back stack.
        assertTrue(activity.isFinishing());
    }
}
