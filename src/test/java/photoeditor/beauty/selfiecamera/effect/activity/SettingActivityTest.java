/*
 * A Robolectric test walks SettingActivity through its whole cycle. The first launch writes
 * default switch values to the "setting" preferences, clicks flip them, and a dialog picks the
 * time-stamp format. A second activity instance then shows the stored choices again. Switches are
 * stored as "open" or "close", and the format as the chosen list index.
 */
package photoeditor.beauty.selfiecamera.effect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import camera.best.libcamera.R;

import photoeditor.beauty.selfiecamera.effect.ScreenPng;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    @Test
    public void storesDefaultsTogglesPicksFormatAndShowsThemAgain() throws Exception {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();
        ScreenPng.save(activity.getWindow().getDecorView(), "setting-screen.png");

        SwitchCompat sound = activity.findViewById(R.id.mSlideSwitchView_sound);
        SwitchCompat mirror = activity.findViewById(R.id.mSlideSwitchView_frontmirror);
        SwitchCompat time = activity.findViewById(R.id.mSlideSwitchView_time);
        assertFalse(sound.isChecked());
        assertTrue(mirror.isChecked());
        assertFalse(time.isChecked());
        // The defaults are written by setup alone, before any click.
        assertEquals("close", prefs().getString("shutter_sound", null));
        assertEquals("open", prefs().getString("frontmirror", null));
        assertEquals("close", prefs().getString("time_stamp", null));

        sound.performClick();
        mirror.performClick();
        time.performClick();
        // Each performClick toggles its switch and stores the new value at once; there is no
        // separate save step.
        assertEquals("open", prefs().getString("shutter_sound", null));
        assertEquals("close", prefs().getString("frontmirror", null));
        assertEquals("open", prefs().getString("time_stamp", null));

        TextView stamp = activity.findViewById(R.id.select_timestamp);
        stamp.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        assertEquals(5, list.getAdapter().getCount());
        String ymd = (String) list.getAdapter().getItem(1);
        // Item 1 must match a four-digit year, month and day joined by dashes, then hours, minutes
        // and AM or PM.
        assertTrue(ymd, ymd.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d [AP]M"));
        // Picking position 1 closes the dialog, stores "1" as time_format and shows the item's
        // text in the label.
        list.performItemClick(list.getChildAt(1), 1, 1);
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals("1", prefs().getString("time_format", null));
        assertEquals(ymd, stamp.getText().toString());
        // The first instance is destroyed, so the second one can only read its state back from the
        // preferences.
        controller.pause().stop().destroy();

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((SwitchCompat) again.findViewById(R.id.mSlideSwitchView_sound)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.mSlideSwitchView_frontmirror)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.mSlideSwitchView_time)).isChecked());
        assertEquals(ymd, ((TextView) again.findViewById(R.id.select_timestamp)).getText().toString());

        again.findViewById(R.id.camera_setting_back).performClick();
        // The back button finishes the activity.
        assertTrue(again.isFinishing());
    }
}
