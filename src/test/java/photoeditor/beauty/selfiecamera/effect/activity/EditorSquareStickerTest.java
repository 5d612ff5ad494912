/*
 * Robolectric tests drive EditorActivity through its square and sticker tools by clicking real
 * views and reading back pixels. Each test calls start(), which writes a two-colour photo to the
 * cache directory, launches the editor with its Uri and waits until the display view holds a
 * bitmap. After that, click and clickItem tap a view and advance the main looper by a second of
 * fake time so that posted work runs. Pixels are read by drawing a view into a fresh bitmap and
 * comparing each channel with a tolerance. Results after OK or share are read from the display
 * view or from the saved file.
 */
package photoeditor.beauty.selfiecamera.effect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.aurona.lib.resource.Resource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import photoeditor.beauty.selfiecamera.effect.FileProviderRoots;
import photoeditor.beauty.selfiecamera.effect.R;
import photoeditor.beauty.selfiecamera.effect.activity.part.SquareView;
import photoeditor.beauty.selfiecamera.effect.widget.background.FileBitmapResource;
import photoeditor.beauty.selfiecamera.effect.widget.color.ColorPalette;
import photoeditor.beauty.selfiecamera.effect.widget.label.ISShowTextStickerView;

@RunWith(RobolectricTestRunner.class)
public class EditorSquareStickerTest {
    /**
     * A 120×60 photo is 2:1, so when fitted to a square's width it covers only the middle half,
     * leaving a band of a quarter side above it and another below.
     */
    private static final int W = 120, H = 60;
    private EditorActivity activity;

    /**
     * Fills the whole bitmap with the left colour, then clips to the right half (x from 60 to 120)
     * and paints the right colour there, so only that half changes. Returns a file Uri that the
     * editor reads through the SelectPicturePath extra or a pick result.
     */
    private static Uri photo(String name, int left, int right) throws Exception {
        Bitmap photo = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        photo.eraseColor(left);
        Canvas canvas = new Canvas(photo);
        canvas.clipRect(W / 2, 0, W, H);
        canvas.drawColor(right);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the colours come back exactly as written, which the tight
            // per-channel tolerance relies on.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Starts the editor the way the picker does: left half red, right half blue. */
    private void start() throws Exception {
        FileProviderRoots.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class);
        intent.putExtra("SelectPicturePath", photo("photo.png", Color.RED, Color.BLUE));
        activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        // start returns only once the display holds a bitmap; waitFor fails the test if that takes
        // longer than about three seconds.
        waitFor(() -> shown() != null);
    }

    /**
     * Alternates idling the main looper with a real 10 ms sleep, so work finishing on other
     * threads can post back. It runs at most 300 rounds, roughly three seconds, after which the
     * final assertTrue fails if the condition still does not hold.
     */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // A second of looper time runs the delayed messages and animations the click posted before
        // the next step reads any state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Returns null while the display has no drawable or one that is not a BitmapDrawable. Callers
     * compare the result by identity with an earlier bitmap to detect that a new result was set.
     */
    private Bitmap shown() {
        ImageView display = activity.findViewById(R.id.display);
        return display.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) display.getDrawable()).getBitmap() : null;
    }

    private static Bitmap draw(View view) {
        // The view must already be laid out, because Bitmap.createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void assertColor(int expected, int pixel) {
        // Compares the blue (shift 0), green (shift 8) and red (shift 16) bytes separately, each
        // within 12, so alpha is ignored and small blending or scaling errors pass. The failure
        // message is the actual pixel in hex.
        for (int shift = 0; shift <= 16; shift += 8) {
            assertEquals(Integer.toHexString(pixel), expected >> shift & 0xff, pixel >> shift & 0xff, 12);
        }
    }

    private static void png(View view, String name) throws Exception {
        // The path is relative to the working directory, and FileOutputStream does not create a
        // missing "target" directory. No assertion reads these PNGs; they are written only to be
        // looked at.
        try (FileOutputStream out = new FileOutputStream("target/" + name)) {
            draw(view).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void clickItem(int listId, int index) {
        ((ViewGroup) ((ViewGroup) activity.findViewById(listId)).getChildAt(0)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The square's band above the picture, which shows only the background. */
    private int band(SquareView square) {
        // With the 2:1 photo fitted to the width, the photo covers rows from side/4 to 3·side/4,
        // and row side/12 lies above it. For a 480 px square, the photo spans rows 120 to 360 and
        // the sampled row is 40. Column width/2 is the photo's red/blue boundary.
        return draw(square).getPixel(square.getWidth() / 2, square.getHeight() / 12);
    }

    @Test
    public void squareShowsThePhotoOverItsBlurAndOkMakesTheWorkingImageTheSquare() throws Exception {
        start();
        click(R.id.editoramenu_layout_square);
        SquareView square = activity.findViewById(R.id.squareview);
        assertEquals(View.VISIBLE, square.getVisibility());
        png(activity.getWindow().getDecorView(), "editor-square.png");
        Bitmap view = draw(square);
        // The square view must be laid out as a true square for the band arithmetic to hold.
        assertEquals(square.getWidth(), square.getHeight());
        // The 2:1 photo fills the width in the middle; above it, its blur mixes red and blue.
        assertColor(Color.RED, view.getPixel(square.getWidth() / 4, square.getHeight() / 2));
        // At the centre column a blurred background mixes both halves, so red and blue each exceed
        // 40; an unblurred copy would show a single colour there.
        int blurred = band(square);
        assertTrue(Integer.toHexString(blurred), Color.red(blurred) > 40 && Color.blue(blurred) > 40);

        // No blur: the band shows the photo's colours as they are, red on the left.
        ((SeekBar) activity.findViewById(R.id.square_blur_seekbar)).setProgress(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Column width/8 lies well inside the red half, so with blur at 0 the band is plain red.
        assertColor(Color.RED, draw(square).getPixel(square.getWidth() / 8, square.getHeight() / 12));

        // A photo picked from the gallery (request 3) becomes the blur source.
        click(R.id.img_blur);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Request code 3 is the code under which the activity's result handling treats the picked
        // photo as the blur source.
        assertEquals(3, pick.requestCode);
        // The picked photo is green on both halves, so any band pixel turns green whatever the
        // blur strength.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(photo("other.png", Color.GREEN, Color.GREEN)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertColor(Color.GREEN, band(square));

        Bitmap before = shown();
        click(R.id.editortmenu_layout_ok);
        waitFor(() -> shown() != before);
        Bitmap result = shown();
        // The saved square's side equals QualityConfig.getImageQualityLimit() rather than the 120
        // px photo width.
        assertEquals(QualityConfig.getImageQualityLimit(), result.getWidth());
        assertEquals(result.getWidth(), result.getHeight());
        assertColor(Color.RED, result.getPixel(result.getWidth() / 4, result.getHeight() / 2));
        assertColor(Color.BLUE, result.getPixel(result.getWidth() * 3 / 4, result.getHeight() / 2));
        // Row side/12 of the result is background, so green shows that the picked blur source is
        // kept in the output and not only on screen.
        assertColor(Color.GREEN, result.getPixel(result.getWidth() / 2, result.getHeight() / 12));
        assertEquals(View.INVISIBLE, square.getVisibility());
        // The preview the next edit starts from shows the square too.
        View preview = activity.findViewById(R.id.editor);
        int side = Math.min(preview.getWidth(), preview.getHeight());
        // The editor view centres the square result vertically with side = min(width, height), so
        // (height − side)/2 + side/12 falls in the top band. For a 480×640 view: side 480, row 80
        // + 40 = 120.
        assertColor(Color.GREEN, draw(preview).getPixel(preview.getWidth() / 2, (preview.getHeight() - side) / 2 + side / 12));
    }

    @Test
    public void colourGradientAndPatternEachBecomeTheBackgroundAndShadowFramesThePhoto() throws Exception {
        start();
        click(R.id.editoramenu_layout_square);
        SquareView square = activity.findViewById(R.id.squareview);

        click(R.id.editorbmenu_square_color__ly_id);
        RecyclerView colors = activity.findViewById(R.id.color_list_view);
        // Child 4 is compared with palette entry 4, which holds while the list still shows its
        // first item as child 0.
        colors.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertColor(ColorPalette.getColor(4), band(square));

        click(R.id.editorbmenu_square_gradient_ly_id);
        // Item index 2 is checked against asset bg_gd_main_3.jpg, whose names count from 1. The
        // asset's pixel at (10,10) serves as the expected colour within the tolerance.
        clickItem(R.id.horizontalListView_gradient, 2);
        Bitmap gradient = BitmapFactory.decodeStream(activity.getAssets().open("bg/total/bg_gd_main_3.jpg"));
        assertColor(gradient.getPixel(10, 10), band(square));

        click(R.id.editorbmenu_square_background_ly_id);
        clickItem(R.id.horizontalListView_background, 5);
        // Item index 5 is checked against bg_pic_main_6.png, again counting from 1.
        Bitmap pattern = BitmapFactory.decodeStream(activity.getAssets().open("bg/total/bg_pic_main_6.png"));
        assertColor(pattern.getPixel(10, 10), band(square));

        // The shadow insets the photo over a dark frame: its left edge is no longer red.
        int edge = draw(square).getPixel(2, square.getHeight() / 2);
        assertColor(Color.RED, edge);
        click(R.id.square_shadow_img);
        edge = draw(square).getPixel(2, square.getHeight() / 2);
        assertNotEquals(Color.RED, edge);
        // With the shadow the photo is inset, and that pixel becomes part of a dark frame whose
        // red channel stays below 160.
        assertTrue(Integer.toHexString(edge), Color.red(edge) < 160);
    }

    @Test
    public void aPictureSetAgainStaysAndTheLightIsSavedOverThePicture() throws Exception {
        start();
        click(R.id.editoramenu_layout_square);
        SquareView square = activity.findViewById(R.id.squareview);
        Bitmap picture = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        // The same bitmap is set twice to show that repeating the call leaves the picture in
        // place.
        square.setPictureImageBitmap(picture);
        square.setPictureImageBitmap(picture);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertColor(Color.GREEN, draw(square).getPixel(square.getWidth() / 2, square.getHeight() / 2));

        // A blue light screened over the green picture gives cyan, on screen and in the result.
        FileBitmapResource light = new FileBitmapResource();
        light.setContext(activity);
        light.setImageType(Resource.LocationType.CACHE);
        light.setImageFileName(photo("light.png", Color.BLUE, Color.BLUE).getPath());
        square.setLightBitmap(light);
        // A screen blend computes 1 − (1 − a)(1 − b) per channel, so green (0,255,0) under blue
        // (0,0,255) gives (0,255,255), cyan. No looper idling is needed before this read.
        assertColor(Color.CYAN, draw(square).getPixel(square.getWidth() / 2, square.getHeight() / 2));
        Bitmap before = shown();
        click(R.id.editortmenu_layout_ok);
        waitFor(() -> shown() != before);
        Bitmap result = shown();
        // The centre of the OK result is cyan as well, so the light is composited into the saved
        // image.
        assertColor(Color.CYAN, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
    }

    @Test
    public void aColourPickedAfterScrollingTheListAwayAndBackIsTheOnlyOneMarked() throws Exception {
        start();
        click(R.id.editoramenu_layout_square);
        click(R.id.editorbmenu_square_color__ly_id);
        RecyclerView colors = activity.findViewById(R.id.color_list_view);
        colors.getChildAt(0).performClick();
        // Scrolling to the last colour and back makes the RecyclerView rebind item views. A
        // selected flag left on a reused view would then mark a second item.
        colors.scrollToPosition(ColorPalette.colorCount - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        colors.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        colors.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int marked = 0;
        for (int i = 0; i < colors.getChildCount(); i++) {
            // Counts the selected flags over all laid-out children; exactly one may be set.
            marked += colors.getChildAt(i).findViewById(R.id.background_img).isSelected() ? 1 : 0;
        }
        assertEquals(1, marked);
        assertTrue(colors.getChildAt(2).findViewById(R.id.background_img).isSelected());
    }

    @Test
    public void squareOpenedAgainAfterAShadowStartsWithoutAndTheFirstTapAddsIt() throws Exception {
        start();
        click(R.id.editoramenu_layout_square);
        click(R.id.square_shadow_img);
        Bitmap before = shown();
        click(R.id.editortmenu_layout_ok);
        waitFor(() -> shown() != before);

        // The square is reopened after a shadow was saved with OK. The drawing taken before the
        // first shadow tap must differ from the one after it.
        click(R.id.editoramenu_layout_square);
        SquareView square = activity.findViewById(R.id.squareview);
        Bitmap plain = draw(square);
        click(R.id.square_shadow_img);
        assertFalse(plain.sameAs(draw(square)));
    }

    @Test
    public void stickersAreAddedUpToEightAndSavedIntoTheJpeg() throws Exception {
        start();
        click(R.id.editoramenu_layout_sticker);
        RecyclerView groups = activity.findViewById(R.id.sticker_group_list);
        RecyclerView grid = activity.findViewById(R.id.sticker_grid_view);
        // The sticker tool shows 3 groups, and the grid for the initially shown group holds 4
        // stickers.
        assertEquals(3, groups.getAdapter().getItemCount());
        assertEquals(4, grid.getAdapter().getItemCount());
        png(activity.getWindow().getDecorView(), "editor-sticker.png");

        ISShowTextStickerView overlay = activity.findViewById(R.id.show_text_view);
        for (int i = 0; i < 9; i++) {
            // The same sticker is tapped nine times. The ninth tap is refused because the overlay
            // holds at most 8, and the max-sticker toast appears.
            grid.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(8, overlay.getStickerCount());
        assertEquals(activity.getString(R.string.bc_max_sticker_toast), ShadowToast.getTextOfLatestToast());

        // Saved, the sticker (a third of the width, a sixth in from the top left) is in the JPEG.
        click(R.id.ly_share_container);
        // Share starts the next activity only after saving, so the code polls. peek leaves the
        // intent in place for the following get call.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Uri uri = shadowOf(activity).getNextStartedActivity().getParcelableExtra("uri");
        Bitmap saved = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri));
        // The shared JPEG keeps the photo's own 120 px width, unlike the square result scaled to
        // the quality limit.
        assertEquals(W, saved.getWidth());
        Bitmap sticker = BitmapFactory.decodeStream(activity.getAssets().open("sticker/blue/s1.png"));
        // The sample point is (20 + 20, 10 + 20) = (40, 30), which is W/6 into a sticker whose
        // corner is at (W/6, H/6). It is compared with pixel (24,24) of the sticker asset.
        assertColor(sticker.getPixel(24, 24), saved.getPixel(W / 6 + W / 6, H / 6 + W / 6));
        // (115,55) lies in the photo's blue right half, away from the sticker, so it keeps the
        // original colour.
        assertColor(Color.BLUE, saved.getPixel(W - 5, H - 5));
    }
}
