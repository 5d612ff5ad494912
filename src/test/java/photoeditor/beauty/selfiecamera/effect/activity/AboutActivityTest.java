/*
 * Checks that the about screen's close button finishes the activity: the activity is built through
 * Robolectric's full lifecycle, is not finishing before the click, and is finishing after it.
 */
package photoeditor.beauty.selfiecamera.effect.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import photoeditor.beauty.selfiecamera.effect.R;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void closeButtonFinishesThePage() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.about_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
