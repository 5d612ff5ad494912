/*
 * Exercises the photo editor under Robolectric with an 80 × 60 PNG of four coloured quadrants,
 * opened through the same extra the picker uses. Helpers wait on the main looper until the editor
 * shows a bitmap, read the applied image from the display view and the live preview from the GPU
 * view, and sample the centre of each quadrant with a per-channel tolerance. The tests check the
 * menu items shown, that filters, scenes, adjust sliders and rotate or flip change the preview and
 * are kept on OK, that cancel restores the image, and the share, undecodable-file and back flows.
 */
package photoeditor.beauty.selfiecamera.effect.activity;

import static org.junit.Assert.assertEquals;
import photoeditor.beauty.selfiecamera.effect.FileProviderRoots;
import photoeditor.beauty.selfiecamera.effect.ScreenPng;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import photoeditor.beauty.selfiecamera.effect.R;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
    /**
     * The width and height differ, so a quarter turn shows up as swapped dimensions.
     */
    private static final int W = 80, H = 60;
    // TL, TR, BL, BR; mid tones, so that every adjustment moves them.
    private static final int RED = Color.rgb(200, 60, 60), GREEN = Color.rgb(60, 200, 60), BLUE = Color.rgb(60, 60, 200),
            YELLOW = Color.rgb(200, 200, 60);
    /**
     * The index encodes position: i % 2 is the column and i / 2 the row.
     */
    private static final int[] QUADRANTS = {RED, GREEN, BLUE, YELLOW};
    /**
     * Set by each test's start, or by the test itself, and read by every helper.
     */
    private EditorActivity activity;

    /** Starts the editor the way the picker does, with a drawn photo, and waits for it to load. */
    private void start() throws Exception {
        Bitmap photo = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint();
        for (int i = 0; i < 4; i++) {
            paint.setColor(QUADRANTS[i]);
            // For example, i = 3 (yellow) fills the rectangle from (40, 30) to (80, 60), the
            // bottom-right quadrant.
            canvas.drawRect(i % 2 * W / 2, i / 2 * H / 2, (i % 2 + 1) * W / 2, (i / 2 + 1) * H / 2, paint);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Each test has new storage folders, so FileProvider's cached roots are cleared before the
        // editor can share through it.
        FileProviderRoots.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class);
        intent.putExtra("SelectPicturePath", Uri.fromFile(file));
        activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        // Decoding finishes off the main thread, so setup alone does not guarantee that the photo
        // is shown.
        waitFor(() -> shown() != null);
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Waits up to about 3 seconds (300 × 10 ms), idling the looper each round so posted
        // results are delivered.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lets the menus' slide animations run to their end. */
    private void settle() {
        // Advancing the main looper's clock by a second runs time-based work such as animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The working image as the editor shows it after an apply. */
    private Bitmap shown() {
        ImageView display = activity.findViewById(R.id.display);
        // Null until a BitmapDrawable is set, which the wait in start relies on.
        return display.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) display.getDrawable()).getBitmap() : null;
    }

    /** The live preview: the GPU view drawn into a bitmap. */
    private Bitmap preview() {
        View view = activity.findViewById(R.id.editor);
        // The view must already be laid out, since a zero width or height cannot make a bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Every click is followed by a settle, so the next lookup sees the menu in its final
        // state.
        settle();
    }

    private void assertQuadrants(Bitmap bitmap, int... colors) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        for (int i = 0; i < 4; i++) {
            // Samples each quadrant's centre; on 80 × 60, quadrant 1 is read at (60, 15).
            int pixel = bitmap.getPixel(w / 4 + i % 2 * w / 2, h / 4 + i / 2 * h / 2);
            // Shifts 0, 8 and 16 compare blue, green and red, each within 8; alpha is not checked.
            for (int shift = 0; shift <= 16; shift += 8) {
                assertEquals("quadrant " + i, colors[i] >> shift & 0xff, pixel >> shift & 0xff, 8);
            }
        }
    }

    /** Clicks OK and waits until the editor shows an image other than the given one. */
    private Bitmap applyReplacing(Bitmap before) throws InterruptedException {
        click(R.id.editortmenu_layout_ok);
        // Compares object identity, so it waits for a new Bitmap object, not for different pixels.
        waitFor(() -> shown() != before);
        settle();
        return shown();
    }

    @Test
    public void showsThePickedPhoto() throws Exception {
        start();
        assertEquals(W, shown().getWidth());
        assertQuadrants(shown(), QUADRANTS);
        ScreenPng.save(activity.getWindow().getDecorView(), "editor.png");

        ViewGroup menu = (ViewGroup) activity.findViewById(R.id.editoramenu_layout_scene).getParent();
        StringBuilder shownItems = new StringBuilder();
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i).getVisibility() == View.VISIBLE) {
                shownItems.append(((TextView) menu.getChildAt(i)).getText()).append(' ');
            }
        }
        // Only visible items are listed, in layout order, each followed by a space.
        assertEquals("Scene Filter Adjust Edit Square Sticker ", shownItems.toString());
    }

    @Test
    public void filterChangesPreviewAndOkBakesIt() throws Exception {
        start();
        Bitmap before = shown(), previewBefore = preview();
        click(R.id.editoramenu_layout_filter);
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.editorbmenu_filter_listview)).getChildAt(0);
        // The filter row has 19 entries; the tenth is then applied.
        assertEquals(19, row.getChildCount());
        row.getChildAt(9).performClick();
        // The centre pixel of the preview must differ before and after choosing the filter.
        assertNotEquals(previewBefore.getPixel(previewBefore.getWidth() / 2, previewBefore.getHeight() / 2),
                preview().getPixel(previewBefore.getWidth() / 2, previewBefore.getHeight() / 2));
        Bitmap after = applyReplacing(before);
        // (5, 5) lies in the red top-left quadrant, so the applied filter must change that pixel.
        assertNotEquals(before.getPixel(5, 5), after.getPixel(5, 5));
    }

    @Test
    public void sceneChangesPreviewAndOkBakesIt() throws Exception {
        start();
        Bitmap before = shown(), previewBefore = preview();
        click(R.id.editoramenu_layout_scene);
        click(R.id.editorbmenu_scene_layout_night);
        assertNotEquals(previewBefore.getPixel(previewBefore.getWidth() / 2, previewBefore.getHeight() / 2),
                preview().getPixel(previewBefore.getWidth() / 2, previewBefore.getHeight() / 2));
        Bitmap after = applyReplacing(before);
        assertNotEquals(before.getPixel(5, 5), after.getPixel(5, 5));
    }

    @Test
    public void eachAdjustSliderChangesPreviewAndOkBakesThem() throws Exception {
        start();
        Bitmap before = shown();
        click(R.id.editoramenu_layout_adjust);
        int[] bars = {R.id.adjust_seekbar_exposure, R.id.adjust_seekbar_brightness, R.id.adjust_seekbar_contrast,
                R.id.adjust_seekbar_saturation, R.id.adjust_seekbar_temperature, R.id.adjust_seekbar_sharpen};
        for (int bar : bars) {
            Bitmap previous = preview();
            ((SeekBar) activity.findViewById(bar)).setProgress(80);
            // Each bar is compared with the preview left by the bar before, so every slider on its
            // own must make a visible change.
            assertTrue("bar " + bar, !previous.sameAs(preview()));
        }
        Bitmap after = applyReplacing(before);
        assertTrue(!before.sameAs(after));
    }

    @Test
    public void rotateRightAndFlipOkTransformsTheImage() throws Exception {
        start();
        Bitmap before = shown();
        click(R.id.editoramenu_layout_editor);
        click(R.id.editorbmenu_rotate_layout_rrotate);
        click(R.id.editorbmenu_rotate_layout_vflip);
        Bitmap after = applyReplacing(before);
        // A quarter turn swaps the dimensions: 80 × 60 becomes 60 × 80.
        assertEquals(H, after.getWidth());
        assertEquals(W, after.getHeight());
        // Turned right, the bottom-left quadrant is on top at the left; flipped top to bottom.
        assertQuadrants(after, YELLOW, GREEN, BLUE, RED);
    }

    @Test
    public void cancelRestoresTheImageAndPreview() throws Exception {
        start();
        Bitmap before = shown(), previewBefore = preview();
        click(R.id.editoramenu_layout_filter);
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.editorbmenu_filter_listview)).getChildAt(0)).getChildAt(5).performClick();
        click(R.id.editortmenu_layout_cancel);
        // The very same Bitmap object is shown again, not a copy with equal pixels.
        assertSame(before, shown());
        assertTrue(previewBefore.sameAs(preview()));
    }

    @Test
    public void shareSavesTheWorkingImageAndOpensShareScreen() throws Exception {
        start();
        click(R.id.ly_share_container);
        // Saving is asynchronous, so this waits until the share screen has been started.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("photoeditor.beauty.selfiecamera.effect.activity.ShareActivity", started.getComponent().getClassName());
        Uri uri = started.getParcelableExtra("uri");
        // Left open: closing a provider's descriptor needs java.io opened to Robolectric on this JDK.
        Bitmap saved = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri));
        assertNotNull(saved);
        // The shared file keeps the full size and colours of the working image.
        assertEquals(W, saved.getWidth());
        assertQuadrants(saved, QUADRANTS);
    }

    @Test
    public void undecodablePhotoHidesTheProgressWithAMessageAndShareWaitsForAnImage() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Bytes that no image decoder accepts, so loading fails.
            out.write("not an image".getBytes());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class);
        intent.putExtra("SelectPicturePath", Uri.fromFile(file));
        activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        // The failure is reported by a toast, which arrives after the background decode.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.warning_no_image), ShadowToast.getTextOfLatestToast());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The progress bar is expected as the last child added to the content view.
        View progress = content.getChildAt(content.getChildCount() - 1);
        assertTrue(progress instanceof ProgressBar);
        assertEquals(View.GONE, progress.getVisibility());

        click(R.id.ly_share_container);
        // With no image loaded, share starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backWithoutLoadedAdShowsExitDialog() throws Exception {
        start();
        click(R.id.ly_back_container);
        // Without a loaded ad, back opens the exit dialog rather than finishing the activity.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The positive button confirms the exit, and once the looper has run the activity is
        // finishing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
