/*
 * Robolectric tests of the rating dialog, opened through ShareDialog.show on a bare Activity.
 * openRateDialog idles the main looper and checks that the latest dialog is a RateDialog that is
 * showing. click idles after each tap so that posted work finishes. Two stars show the feedback
 * branch and five stars the rate branch. Following either branch stores "100" under
 * bestcamera_share_into_num in the "bestcamera" preferences and closes the dialog; closing with
 * the X leaves that value unset.
 */
package photoeditor.beauty.selfiecamera.effect.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;


import org.aurona.lib.util.PreferenceUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import photoeditor.beauty.selfiecamera.effect.R;
import photoeditor.beauty.selfiecamera.effect.ScreenPng;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    private Activity activity;

    @Before
    public void setUp() {
        // A plain Activity is enough to host the dialog, and the intents the dialog starts are
        // read from its shadow.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Dialog openRateDialog() {
        ShareDialog.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RateDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String storedCount() {
        return PreferenceUtil.getValue(activity, "bestcamera", "bestcamera_share_into_num");
    }

    private static void assertStar(Dialog dialog, int id, int drawable) {
        // Stars are compared by the resource id the shadow records for the drawable each one was
        // created from.
        assertEquals(drawable, shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void twoStarsOfferFeedbackWhichMailsAndStopsTheCounter() throws Exception {
        Dialog dialog = openRateDialog();
        ScreenPng.save(dialog.getWindow().getDecorView(), "rate_dialog.png");

        click(dialog, R.id.iv_star_2);
        // With two stars, the feedback button and suggestions title show, and the rate button is
        // GONE.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_feedback).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_rate).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_title_suggestions).getVisibility());
        assertStar(dialog, R.id.iv_star_2, R.drawable.rate_dialog_star_checked);
        // Stars up to the one picked are checked; star 3 stays unchecked.
        assertStar(dialog, R.id.iv_star_3, R.drawable.rate_dialog_star_unchecked);
        // Picking a star alone writes nothing to the counter.
        assertNull(storedCount());

        click(dialog, R.id.iv_feedback);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        // Feedback sends an ACTION_SENDTO intent with mailto data, then stores "100" and dismisses
        // the dialog.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("100", storedCount());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fiveStarsOfferRateWhichStopsTheCounter() {
        Dialog dialog = openRateDialog();
        click(dialog, R.id.iv_star_5);
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_feedback).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_rate).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_title_thanks).getVisibility());
        assertStar(dialog, R.id.iv_star_5, R.drawable.rate_dialog_star_checked);

        click(dialog, R.id.iv_rate);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=photoeditor.beauty.selfiecamera.effect", store.getDataString());
        assertEquals("100", storedCount());
        assertFalse(dialog.isShowing());
        // no second rate dialog opened
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutAStoreAppRateOpensTheWebStorePage() {
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=photoeditor.beauty.selfiecamera.effect"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        Dialog dialog = openRateDialog();
        click(dialog, R.id.iv_star_5);
        click(dialog, R.id.iv_rate);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void closeLeavesTheCounterAlone() {
        Dialog dialog = openRateDialog();
        // Closing with the X dismisses the dialog without rating or storing the counter.
        click(dialog, R.id.iv_rate_close);
        assertFalse(dialog.isShowing());
        assertNull(storedCount());
    }
}
