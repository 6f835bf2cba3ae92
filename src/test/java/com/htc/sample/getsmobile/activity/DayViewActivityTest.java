/*
 * Drives the day screen through Robolectric. It covers the live recount of points as fields are
 * edited, saving and loading as the user steps across the year boundary or the activity pauses,
 * and the one-time lock screen hint. The hint appears only when the package manager can resolve
 * the security-settings intent.
 */
package com.htc.sample.getsmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.htc.sample.getsmobile.AppStart;
import com.htc.sample.getsmobile.HigherHealthApp;
import com.htc.sample.getsmobile.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DayViewActivityTest {
    private final HigherHealthApp mApp = (HigherHealthApp) RuntimeEnvironment.getApplication();

    @Test
    public void editingUpdatesThePointsAtOnce() throws Exception {
        DayViewActivity activity = (DayViewActivity) AppStart.startLauncherActivity();
        // No chooser is installed in this test, so the hint never appears.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("You earned 0 points!", text(activity, R.id.day_view_earned_points));
        assertEquals("?", text(activity, R.id.day_view_other));

        type(activity, R.id.day_view_minutes_exercised, "20");
        ((CheckBox) activity.findViewById(R.id.day_view_orange)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.day_view_blue)).setChecked(true);
        type(activity, R.id.day_view_other, "kale");
        type(activity, R.id.day_view_hours_unplugged, "1");
        type(activity, R.id.day_view_junk_eaten, "1");
        // Each edit updates the total at once, without a save or a button press.
        assertEquals("You earned 81 points!", text(activity, R.id.day_view_earned_points));

        type(activity, R.id.day_view_minutes_exercised, "12a");
        // The total drops by 20, matching the 20 exercise minutes no longer counting, so text that
        // isn't a whole number is expected to count as zero.
        assertEquals("You earned 61 points!", text(activity, R.id.day_view_earned_points));
        ((CheckBox) activity.findViewById(R.id.day_view_blue)).setChecked(false);
        // The blue box alone accounts for 30 of the points.
        assertEquals("You earned 31 points!", text(activity, R.id.day_view_earned_points));
    }

    @Test
    public void previousAndNextSaveAndMoveAcrossTheYearEnd() {
        // The first day of 2013, so previous has to roll back into 2012.
        mApp.getViewingMonth().set(2013, Calendar.JANUARY, 1);
        ActivityController<DayViewActivity> controller = Robolectric.buildActivity(DayViewActivity.class).setup();
        DayViewActivity activity = controller.get();
        type(activity, R.id.day_view_minutes_exercised, "30");
        type(activity, R.id.day_view_unplugged_description, "read");

        // Moving off a day saves what was typed on it before the next day is loaded.
        activity.findViewById(R.id.day_view_previous).performClick();
        assertEquals("December, 31", text(activity, R.id.day_view_title));
        assertEquals(2012, mApp.getViewingMonth().get(Calendar.YEAR));
        // A day with nothing stored shows zero.
        assertEquals("0", text(activity, R.id.day_view_minutes_exercised));
        type(activity, R.id.day_view_junk_eaten, "2");

        activity.findViewById(R.id.day_view_next).performClick();
        assertEquals("January, 1", text(activity, R.id.day_view_title));
        assertEquals("30", text(activity, R.id.day_view_minutes_exercised));
        assertEquals("read", text(activity, R.id.day_view_unplugged_description));
        // 2012 is a leap year, so its last day is day 366; its value was saved when next was
        // pressed.
        assertEquals(2, mApp.getData().days.get(2012, 366).getJunkEaten());

        // Pausing saves; resuming shows the stored day.
        type(activity, R.id.day_view_hours_unplugged, "4");
        controller.pause();
        // Hours typed in the unplugged field come back through getRelaxHours.
        assertEquals(4, mApp.getData().days.get(2013, 1).getRelaxHours());
        controller.resume();
        assertEquals("4", text(activity, R.id.day_view_hours_unplugged));
    }

    @Test
    public void lockScreenHintShowsOnceWhereAChooserExists() throws Exception {
        // Without the installed chooser, the package manager resolves nothing and the hint is
        // skipped.
        installLockScreenChooser();

        DayViewActivity activity = Robolectric.buildActivity(DayViewActivity.class).setup().get();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof LockScreenDialog);
        assertTrue(hint.isShowing());

        hint.findViewById(R.id.lock_screen_dialog_open_settings_button).performClick();
        assertFalse(hint.isShowing());
        // Opening settings must dismiss the hint and start the security-settings intent with
        // FLAG_ACTIVITY_NEW_TASK.
        Intent started = shadowOf(mApp).getNextStartedActivity();
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, started.getAction());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Clears the record of the last dialog, so the next check sees only dialogs shown by the
        // second activity.
        ShadowDialog.reset();
        Robolectric.buildActivity(DayViewActivity.class).setup();
        // The first showing was remembered, so a second start shows no hint.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void lockScreenHintCloses() throws Exception {
        installLockScreenChooser();
        Robolectric.buildActivity(DayViewActivity.class).setup();

        Dialog hint = ShadowDialog.getLatestDialog();
        hint.findViewById(R.id.lock_screen_dialog_close_button).performClick();
        assertFalse(hint.isShowing());
        // Closing the hint starts no activity.
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }

    /** The device's settings screen where the screen lock is picked. */
    private void installLockScreenChooser() throws Exception {
        ComponentName chooser = new ComponentName("com.android.settings", "com.android.settings.SecuritySettings");
        IntentFilter filter = new IntentFilter(Settings.ACTION_SECURITY_SETTINGS);
        // resolveActivity matches only activities whose filter has CATEGORY_DEFAULT, so without it
        // the chooser would not count.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(mApp.getPackageManager()).addActivityIfNotPresent(chooser);
        shadowOf(mApp.getPackageManager()).addIntentFilterForActivity(chooser, filter);
    }

    static String text(DayViewActivity aActivity, int aId) {
        return ((TextView) aActivity.findViewById(aId)).getText().toString();
    }

    static void type(DayViewActivity aActivity, int aId, String aText) {
        ((EditText) aActivity.findViewById(aId)).setText(aText);
    }
}
