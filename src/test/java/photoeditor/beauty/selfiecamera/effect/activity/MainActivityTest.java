/*
 * Robolectric tests check MainActivity's home screen: the navigation drawer and its three menu
 * items, the exit confirmation on Back, and the camera and single-photo buttons with their
 * permission steps. Started activities are read off the shadow activity in start order, and each
 * getNextStartedActivity call removes the intent it returns.
 */
package photoeditor.beauty.selfiecamera.effect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import photoeditor.beauty.selfiecamera.effect.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and clickable.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs a second of frames: the drawer slides as it is drawn. */
    private void frames(MainActivity activity) {
        // Each of twenty 50 ms looper steps is followed by a draw into a scratch 320×480 bitmap,
        // which together make up the second.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void drawerSharesTheAppOpensThePolicyAndAbout() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        activity.findViewById(R.id.iv_main_navigation).performClick();
        frames(activity);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // The NavigationView's first child is its menu list, whose children come in menu order:
        // share, privacy policy, about.
        ViewGroup items = (ViewGroup) ((NavigationView) activity.findViewById(R.id.nav_view)).getChildAt(0);
        items.getChildAt(0).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text ends with the store details link built from this app's package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));

        items.getChildAt(1).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString().endsWith("PrivacyPolicy.html"));

        items.getChildAt(2).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        frames(activity);
        // Choosing About also closes the drawer, which is checked only after another second of
        // frames.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void backAsksBeforeExiting() {
        MainActivity activity = start();
        // Back is sent as a key event through dispatchKeyEvent. The negative button only dismisses
        // the dialog, while the positive one finishes the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buttonsOpenCameraOrAskForStorageBeforeThePicker() {
        MainActivity activity = start();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.ll_main_camera).performClick();
        assertEquals(CameraActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.ll_main_single).performClick();
        // Without storage permission, the single-photo button requests permissions under code 3.
        // The first intent started at that point has no component set.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(shadowOf(activity).getNextStartedActivity().getComponent());
        // Simulates both storage permissions being granted for request 3, after which the activity
        // opens the photo picker with whichActivity set to "editor".
        activity.onRequestPermissionsResult(3, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraPhotoSelectorActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("editor", picker.getStringExtra("whichActivity"));
        // Only that one picker intent is started after the grant.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
