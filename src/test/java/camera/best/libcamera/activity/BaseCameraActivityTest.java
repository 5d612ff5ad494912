/*
 * Drives CameraActivity under Robolectric, with a shadow camera whose takePicture delivers JPEG
 * frames made by the test. It checks camera parameters, CameraSettings values, started intents and
 * the pixels of the photo handed to the preview screen. setUp registers a back and a front camera,
 * seeds the supported-value lists the controls read, empties the frame queue and resets the
 * settings the tests change, then builds the activity. Tests that need other starting conditions
 * destroy the controller and build a new activity. Photos are read back through the content URI in
 * the started intent and compared per channel with a tolerance, because JPEG encoding is lossy.
 */
package camera.best.libcamera.activity;

import static org.junit.Assert.assertEquals;
import photoeditor.beauty.selfiecamera.effect.FileProviderRoots;
import photoeditor.beauty.selfiecamera.effect.ScreenPng;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import camera.best.libcamera.R;
import camera.best.libcamera.border.CollageLayout;
import camera.best.libcamera.config.CameraSettings;
import camera.best.libcamera.frame.FrameCatalog;

import org.aurona.instafilter.FilterFactory;
import org.aurona.lib.filter.gpu.GPUFilterType;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import photoeditor.beauty.selfiecamera.effect.activity.CameraActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = BaseCameraActivityTest.FrameCamera.class)
public class BaseCameraActivityTest {

    /** Hands takePicture the JPEG frames the test made, as a device would. */
    @Implements(Camera.class)
    public static class FrameCamera extends ShadowCamera {
        /**
         * The queue is static and shared by the shadow and the tests; setUp clears it, and tests
         * read its size to count the shots taken.
         */
        static final List<byte[]> frames = new ArrayList<>();

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                Camera.PictureCallback jpeg) {
            // Frames are consumed first in, first out; with an empty queue remove(0) throws, so
            // each shot needs a frame queued beforehand. The shutter and raw callbacks are never
            // invoked.
            jpeg.onPictureTaken(frames.remove(0), null);
        }
    }

    /**
     * Package prefix joined to the simple class names that the started intents are compared
     * against.
     */
    private static final String APP = "photoeditor.beauty.selfiecamera.effect.activity.";

    private ActivityController<CameraActivity> controller;
    private CameraActivity activity;

    @Before
    public void setUp() throws Exception {
        FileProviderRoots.reset();
        // Id 0 is the back camera and id 1 the front one; the switch test expects camera 1 to be
        // the last one opened.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        Camera camera = Camera.open(0);
        Camera.Parameters p = camera.getParameters();
        // These lists are set on camera 0 before the activity is built. The flash list includes
        // torch, so the flash button cycles through on, torch and off. The white-balance list
        // omits fluorescent, which the adjust test relies on.
        p.set("flash-mode-values", "auto,on,torch,off");
        p.set("whitebalance-values", "auto,daylight,cloudy-daylight");
        p.set("iso-values", "auto,100,200,400");
        p.set("scene-mode-values", "auto,hdr");
        p.set("video-stabilization-supported", "true");
        camera.setParameters(p);
        camera.release();
        FrameCamera.frames.clear();
        // The tests change these values, so each one is reset here: no countdown, beauty and
        // vignette off, single layout, no filter, rectangle frame.
        CameraSettings.setCountdown(0);
        CameraSettings.setBeautyOn(false);
        CameraSettings.setVignetteOn(false);
        CameraSettings.setLayoutType(CollageLayout.LayoutType.ONE_SINGLE);
        CameraSettings.setFilterType(GPUFilterType.NOFILTER);
        CameraSettings.setShape(FrameCatalog.FrameType.RECTANGLE);
        controller = Robolectric.buildActivity(CameraActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Pause, stop and destroy in lifecycle order. Tests that rebuild the activity reassign
        // controller, so this always tears down the current one.
        controller.pause().stop().destroy();
    }

    private int iconColor(int id) {
        // Casts assume the ImageView holds a BitmapDrawable; the centre pixel stands for the
        // icon's tint.
        Bitmap icon = ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
        return icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
    }

    private Camera.Parameters params() {
        // Parameters are fetched again on each call, so asserts see what the activity last set
        // rather than a stale copy.
        return activity.cameraParams.camera.getParameters();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** A JPEG frame with the left half in one colour and the right half in the other. */
    private static byte[] frame(int left, int right) {
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        Canvas canvas = new Canvas(bitmap);
        // Clipping to x 320..639 limits drawColor to the right half, so the left half keeps the
        // erased colour.
        canvas.clipRect(320, 0, 640, 480);
        canvas.drawColor(right);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Even at quality 100 JPEG shifts colours slightly, which is why assertColor allows a
        // tolerance.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    private Bitmap shootAndOpenPhoto() throws Exception {
        return shootAndOpenPhoto(R.id.camera_shutter);
    }

    private Bitmap shootAndOpenPhoto(int button) throws Exception {
        click(button);
        // Idling the main looper runs the work the click posted, so the preview intent exists by
        // the next line.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(APP + "PreviewActivity", started.getComponent().getClassName());
        // The photo travels as a content URI in the "SelectPicturePath" extra, and is decoded
        // through the content resolver rather than from a file path.
        Uri uri = started.getParcelableExtra("SelectPicturePath");
        assertEquals("content", uri.getScheme());
        return BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri));
    }

    private static void assertColor(int expected, int actual) {
        // Each channel must be within 23 of the expected value; the failure message shows the
        // actual colour in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 24
                && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }

    @Test
    public void showsTheScreenAndTheTopBarDrivesTheCamera() throws Exception {
        // Opens the filter panel and idles the looper twice before writing a screenshot of the
        // whole window with ScreenPng.
        click(R.id.camera_filter);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenPng.save(activity.getWindow().getDecorView(), "camera_screen.png");

        // Starting from the list "auto,on,torch,off", three clicks step through on, torch and off;
        // the icon turns yellow while the flash is on.
        click(R.id.ly_flashlight);
        assertEquals("on", params().getFlashMode());
        assertColor(Color.rgb(255, 230, 0), iconColor(R.id.img_lightflash));
        click(R.id.ly_flashlight);
        assertEquals("torch", params().getFlashMode());
        click(R.id.ly_flashlight);
        assertEquals("off", params().getFlashMode());

        click(R.id.ly_countdown);
        // One click moves the countdown from 0, set in setUp, to 3 seconds.
        assertEquals(3, CameraSettings.getCountdown());
        click(R.id.ly_beauty);
        assertTrue(CameraSettings.isBeautyOn());
        click(R.id.ly_vignette);
        assertTrue(CameraSettings.isVignetteOn());
        click(R.id.ly_gridline);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.camera_gridline).getVisibility());
        click(R.id.ly_hdr);
        // HDR is applied as the "hdr" scene mode from the seeded scene list.
        assertEquals("hdr", params().getSceneMode());
        click(R.id.ly_steadyphoto);
        assertTrue(params().getVideoStabilization());
        click(R.id.ly_more);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topbar_second).getVisibility());

        click(R.id.ly_switch);
        // Switching reopens the camera with id 1, the front camera registered in setUp.
        assertTrue(activity.cameraParams.isFrontFacing());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        click(R.id.ly_setting);
        assertEquals(APP + "SettingActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(R.id.camera_gallery);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(APP + "CameraPhotoSelectorActivity", picker.getComponent().getClassName());
        // The gallery picker is told which preview and share activities to open, by class name in
        // string extras.
        assertEquals(APP + "PreviewActivity", picker.getStringExtra("PreviewActivity"));
        assertEquals(APP + "ShareActivity", picker.getStringExtra("ShareActivity"));

        click(R.id.ly_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adjustPanelSetsWhiteBalanceIsoAndExposure() {
        click(R.id.camera_adjust);
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.adjust_camera_wb_daylight);
        assertEquals("daylight", params().getWhiteBalance());
        // Fluorescent is hidden because the seeded white-balance list has only auto, daylight and
        // cloudy-daylight.
        assertEquals(View.GONE, activity.findViewById(R.id.adjust_camera_wb_fluorescent).getVisibility());
        click(R.id.adjust_camera_iso_400);
        assertEquals("400", params().get("iso"));
        SeekBar bar = (SeekBar) activity.findViewById(R.id.camera_adjust_seekbar);
        bar.setProgress(100);
        // The two asserted pairs, progress 100 giving 6 and progress 25 giving -3, fit a linear
        // map of 0..100 onto -6..6.
        assertEquals(6, params().getExposureCompensation());
        // The number label is centred over the thumb at the track's right end.
        FrameLayout.LayoutParams label = (FrameLayout.LayoutParams) activity.findViewById(R.id.num_tv).getLayoutParams();
        assertEquals(bar.getRight() - bar.getPaddingRight(), label.leftMargin + label.width / 2);
        ((SeekBar) activity.findViewById(R.id.camera_adjust_seekbar)).setProgress(25);
        assertEquals(-3, params().getExposureCompensation());
    }

    /** ISO values listed only under the vendor key are set under that key. */
    @Test
    public void isoListedOnlyUnderTheVendorKeyIsSetThere() {
        // The default activity is destroyed so a new one reads the changed ISO lists when it is
        // created.
        controller.pause().stop().destroy();
        Camera camera = Camera.open(0);
        Camera.Parameters p = camera.getParameters();
        p.remove("iso-values");
        p.set("nv-picture-iso-values", "auto,100,200,400");
        camera.setParameters(p);
        camera.release();
        controller = Robolectric.buildActivity(CameraActivity.class).setup();
        activity = controller.get();
        click(R.id.adjust_camera_iso_400);
        assertEquals("400", params().get("nv-picture-iso"));
    }

    @Test
    public void oneShotIsCroppedToAnUpright34PhotoWithTheChosenLook() throws Exception {
        ((GridView) activity.findViewById(R.id.camera_filter_list)).performItemClick(null, GPUFilterType.HUDSON.ordinal(), 0);
        assertEquals(GPUFilterType.HUDSON, CameraSettings.getFilterType());
        // Solid 4x4 bitmaps run through the same HUDSON filter give the expected colour of each
        // half of the photo.
        Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        Bitmap blue = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);

        FrameCamera.frames.add(frame(Color.RED, Color.BLUE));
        Bitmap photo = shootAndOpenPhoto();
        // The 640x480 landscape frame comes back as a 480x640 upright photo; x 100 and x 380 lie
        // well clear of the midline at 240.
        assertEquals(480, photo.getWidth());
        assertEquals(640, photo.getHeight());
        assertColor(FilterFactory.createFilter(activity, GPUFilterType.HUDSON).apply(red).getPixel(0, 0), photo.getPixel(100, 320));
        assertColor(FilterFactory.createFilter(activity, GPUFilterType.HUDSON).apply(blue).getPixel(0, 0), photo.getPixel(380, 320));
    }

    /** The photo's centre is the red-blue edge. */
    @Test
    public void beautyAndVignetteReachThePhoto() throws Exception {
        // Three shots of the same frame: plain, with beauty on, then with beauty off and vignette
        // on; each shot needs its own queued frame.
        FrameCamera.frames.add(frame(Color.RED, Color.BLUE));
        Bitmap plain = shootAndOpenPhoto();
        click(R.id.ly_beauty);
        FrameCamera.frames.add(frame(Color.RED, Color.BLUE));
        Bitmap beauty = shootAndOpenPhoto();
        click(R.id.ly_beauty);
        click(R.id.ly_vignette);
        FrameCamera.frames.add(frame(Color.RED, Color.BLUE));
        Bitmap vignette = shootAndOpenPhoto();
        assertColor(Color.RED, plain.getPixel(2, 2));
        // x 236 and x 244 sit four pixels on either side of the red-blue edge at x 240.
        assertColor(Color.RED, plain.getPixel(236, 320));
        assertColor(Color.BLUE, plain.getPixel(244, 320));
        // Beside the edge each side takes in some of the other colour.
        assertTrue(Color.blue(beauty.getPixel(236, 320)) > Color.blue(plain.getPixel(236, 320)) + 16);
        assertTrue(Color.red(beauty.getPixel(244, 320)) > Color.red(plain.getPixel(244, 320)) + 12);
        // The vignette darkens the corners by more than 100 in their main channel, red at the top
        // left and blue at the bottom right. The pixels at x 200 and x 280 near the centre stay
        // exactly as in the plain shot.
        assertTrue(Color.red(vignette.getPixel(2, 2)) < Color.red(plain.getPixel(2, 2)) - 100);
        assertTrue(Color.blue(vignette.getPixel(477, 637)) < Color.blue(plain.getPixel(477, 637)) - 100);
        assertEquals(plain.getPixel(200, 320), vignette.getPixel(200, 320));
        assertEquals(plain.getPixel(280, 320), vignette.getPixel(280, 320));
    }

    @Test
    public void flashWithoutTorchCyclesBackToOff() {
        Camera.Parameters p = params();
        // Dropping torch from the live camera's list turns the cycle into on, off, auto; the icon
        // shows grey while the flash is off.
        p.set("flash-mode-values", "auto,on,off");
        activity.cameraParams.camera.setParameters(p);
        click(R.id.ly_flashlight);
        assertEquals("on", params().getFlashMode());
        click(R.id.ly_flashlight);
        assertEquals("off", params().getFlashMode());
        assertColor(Color.GRAY, iconColor(R.id.img_lightflash));
        click(R.id.ly_flashlight);
        assertEquals("auto", params().getFlashMode());
    }

    @Test
    public void tapToShootTakesOneShotPerCollageCell() throws Exception {
        click(R.id.camera_border);
        shadowOf(Looper.getMainLooper()).idle();
        // The eighth cell of the layout grid is tapped with a real down and up touch at its centre
        // in window coordinates, which selects FOUR_SQUARE.
        View four = ((GridView) activity.findViewById(R.id.camera_border_list)).getChildAt(7);
        int[] at = new int[2];
        four.getLocationInWindow(at);
        float x = at[0] + four.getWidth() / 2f;
        float y = at[1] + four.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(CollageLayout.LayoutType.FOUR_SQUARE, CameraSettings.getLayoutType());

        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int c : colours) {
            FrameCamera.frames.add(frame(c, c));
        }
        click(R.id.camera_preview);
        // A preview tap before tap-to-shoot is switched on takes no shot, so all four frames are
        // still queued.
        assertEquals(4, FrameCamera.frames.size());
        click(R.id.ly_tap);
        Bitmap photo = shootAndOpenPhoto(R.id.camera_preview);
        assertEquals(480, photo.getWidth());
        assertEquals(640, photo.getHeight());
        // Samples sit at the quadrant centres of the 480x640 photo and follow queue order: red top
        // left, green top right, blue bottom left, yellow bottom right. The point at x 240 lies on
        // the white divider between the top cells.
        assertColor(Color.RED, photo.getPixel(120, 160));
        assertColor(Color.GREEN, photo.getPixel(360, 160));
        assertColor(Color.BLUE, photo.getPixel(120, 480));
        assertColor(Color.YELLOW, photo.getPixel(360, 480));
        assertColor(Color.WHITE, photo.getPixel(240, 160));
    }

    /** The square catalog's four-cell entry: a wide cell and a narrow one above two halves. */
    @Test
    public void squareCollageCellsFollowTheLayout() throws Exception {
        controller.pause().stop().destroy();
        // The shape has to be set before the activity is built, so the activity is rebuilt; the
        // layout type is set afterwards.
        CameraSettings.setShape(FrameCatalog.FrameType.SQUARE);
        controller = Robolectric.buildActivity(CameraActivity.class).setup();
        activity = controller.get();
        CameraSettings.setLayoutType(CollageLayout.LayoutType.FOUR_RIGHTTOP_SMALL_SQUARE);
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int c : colours) {
            FrameCamera.frames.add(frame(c, c));
        }
        Bitmap photo = shootAndOpenPhoto();
        assertEquals(480, photo.getWidth());
        assertEquals(480, photo.getHeight());
        // Samples follow queue order. x 280 and x 340 fall on either side of the top row's split,
        // and x 200 and x 260 on either side of the bottom row's split at 240, giving a 480x480
        // photo.
        assertColor(Color.RED, photo.getPixel(280, 200));
        assertColor(Color.GREEN, photo.getPixel(340, 200));
        assertColor(Color.BLUE, photo.getPixel(200, 280));
        assertColor(Color.YELLOW, photo.getPixel(260, 280));
    }

    @Test
    public void countdownFiresTheShotWhenTheRingEnds() throws Exception {
        click(R.id.ly_countdown);
        FrameCamera.frames.add(frame(Color.RED, Color.BLUE));
        click(R.id.camera_shutter);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.camera_circle_timer).getVisibility());
        // Right after the shutter click the ring is shown and the frame is still queued, so no
        // shot has been taken yet.
        assertEquals(1, FrameCamera.frames.size());
        long end = System.currentTimeMillis() + 10000;
        // Polls in real time for up to 10 seconds, idling the main looper every 100 ms, until the
        // timed shot consumes the frame.
        while (!FrameCamera.frames.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(FrameCamera.frames.isEmpty());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.camera_circle_timer).getVisibility());
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The ring is a square on the larger side it is given. */
    @Test
    public void countdownRingTakesTheLargerSide() {
        View ring = activity.findViewById(R.id.camera_circle_timer);
        // Width is EXACTLY 100 and height AT_MOST 300; the ring measures 300 by 300, so the larger
        // side wins even over an exact width.
        ring.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        assertEquals(300, ring.getMeasuredWidth());
        assertEquals(300, ring.getMeasuredHeight());
    }

    @Test
    public void frontShotsFollowTheSettings() throws Exception {
        click(R.id.ly_switch);
        FrameCamera.frames.add(frame(Color.RED, Color.BLUE));
        Bitmap mirrored = shootAndOpenPhoto();
        // A front shot is mirrored by default, so the left side shows the frame's blue right half.
        assertColor(Color.BLUE, mirrored.getPixel(100, 320));

        // The preferences are committed before the next shot so that shot turns mirroring off, the
        // time stamp on and the shutter sound on.
        activity.getSharedPreferences("setting", 0).edit().putString("frontmirror", "close")
                .putString("time_stamp", "open").putString("shutter_sound", "open").commit();
        FrameCamera.frames.add(frame(Color.RED, Color.BLUE));
        Bitmap stamped = shootAndOpenPhoto();
        assertColor(Color.RED, stamped.getPixel(100, 320));
        assertTrue(shadowOf(activity.cameraParams.camera).isShutterSoundEnabled());
        int stamp = 0;
        // This region in the lower right lies in the blue half, so pixels with red above 150 there
        // can only come from the stamp; more than 200 are required.
        for (int x = 260; x < 480; x++) {
            for (int y = 560; y < 620; y++) {
                if (Color.red(stamped.getPixel(x, y)) > 150) stamp++;
            }
        }
        assertTrue("stamp pixels " + stamp, stamp > 200);
    }

    @Test
    public void aShotWithoutImageDataOpensNothing() {
        // An empty JPEG byte array stands for a shot that returned no image, and no activity may
        // be started for it.
        FrameCamera.frames.add(new byte[0]);
        click(R.id.camera_shutter);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
