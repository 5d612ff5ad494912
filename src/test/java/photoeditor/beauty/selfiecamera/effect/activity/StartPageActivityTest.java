/*
 * Robolectric tests of the splash screen's timing. The activity schedules a start of MainActivity
 * on the main looper, and the tests advance that looper's clock to check when, and whether, the
 * start happens. homeAfter idles until 100 ms before the expected delay, checks that nothing has
 * started, then idles the last 100 ms and checks the home intent. The third test writes
 * preferences before building the activity, so they are already in place when the splash sets its
 * wait.
 */
package photoeditor.beauty.selfiecamera.effect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;

import org.aurona.lib.util.PreferenceUtil;
import org.aurona.lib.util.PreferencesUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import photoeditor.beauty.selfiecamera.effect.R;

@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {

    /** Checks that the splash starts nothing until the given time and then starts the home screen. */
    private static void homeAfter(StartPageActivity activity, long millis) {
        // For 5000 ms this idles 4900 ms, so a start due at 5000 ms has not happened yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis - 100));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The home intent must carry CLEAR_TOP, and the splash must finish itself once it has
        // started home.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyLinkOpensThePolicyAndHomeFollowsAfterFiveSeconds() {
        StartPageActivity activity = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(R.string.h_privacy), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        // findViewsWithText appends to the same list, so the link view found here lands at index
        // 1, after the single privacy text view.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(R.string.h_privacy_link), View.FIND_VIEWS_WITH_TEXT);
        found.get(1).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Only the file name at the end of the policy url is checked.
        assertTrue(view.getData().toString().endsWith("PrivacyPolicy.html"));

        homeAfter(activity, 5000);
    }

    @Test
    public void backOnTheSplashOpensNoHomeScreenLater() {
        ActivityController<StartPageActivity> controller = Robolectric.buildActivity(StartPageActivity.class).setup();
        // Back is pressed and the activity is destroyed. Six seconds are then idled, past the
        // five-second delay, to show the pending home start was dropped.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void homeVisitWithinTheStartPageIntervalShortensTheWait() {
        // With start_page "1" in config_info and a large stored gohomeact_delay_time, the wait
        // drops from 5000 ms to 3000 ms.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "config_info", "start_page", "1");
        PreferencesUtil.put(RuntimeEnvironment.getApplication(), "bestcamera_starpage", "gohomeact_delay_time", "9999999999999");
        homeAfter(Robolectric.buildActivity(StartPageActivity.class).setup().get(), 3000);
    }
}
