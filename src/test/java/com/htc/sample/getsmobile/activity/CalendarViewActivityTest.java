/*
 * Walks from the day screen to the calendar and back. It stores two days, opens the calendar
 * through the day screen's button, and checks the cells by their day-of-month tags. It then taps
 * one cell and checks that the day screen shows that day's stored minutes.
 */
package com.htc.sample.getsmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.htc.sample.getsmobile.HigherHealthApp;
import com.htc.sample.getsmobile.R;
import com.htc.sample.getsmobile.db.Day;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewActivityTest {
    private final HigherHealthApp mApp = (HigherHealthApp) RuntimeEnvironment.getApplication();

    @Test
    public void calendarShowsStoredPointsAndTappingADayOpensIt() {
        mApp.getViewingMonth().set(2014, Calendar.FEBRUARY, 10);
        // January has 31 days, so day of year 34 is the 3rd and day 59 is the 28th.
        save(2014, 34, 40); // February 3
        save(2014, 59, 15); // February 28
        ActivityController<DayViewActivity> dayScreen = Robolectric.buildActivity(DayViewActivity.class).setup();

        dayScreen.get().findViewById(R.id.day_view_calendar_button).performClick();
        // The click only records the intent; the calendar is built from that intent by hand below.
        Intent started = shadowOf(dayScreen.get()).getNextStartedActivity();
        assertEquals(CalendarViewActivity.class.getName(), started.getComponent().getClassName());
        // Pausing matches the day screen going to the background, and resuming it later reloads
        // the viewing day.
        dayScreen.pause();
        CalendarViewActivity calendar = Robolectric.buildActivity(CalendarViewActivity.class, started).setup().get();

        assertEquals("February 2014", text(calendar.findViewById(R.id.calendar_view_title)));
        assertEquals("3\n40", text(calendar.getWindow().getDecorView().findViewWithTag(3)));
        assertEquals("28\n15", text(calendar.getWindow().getDecorView().findViewWithTag(28)));
        // A day with no stored row shows 0 points.
        assertEquals("10\n0", text(calendar.getWindow().getDecorView().findViewWithTag(10)));
        // February 2014 has 28 days, so no cell carries tag 29.
        assertEquals(null, calendar.getWindow().getDecorView().findViewWithTag(29));

        calendar.getWindow().getDecorView().findViewWithTag(3).performClick();
        assertTrue(calendar.isFinishing());
        dayScreen.resume();
        // The calendar changed only the date in the shared viewing month, which the day screen
        // reads again on resume.
        assertEquals("February, 3", text(dayScreen.get().findViewById(R.id.day_view_title)));
        assertEquals("40", text(dayScreen.get().findViewById(R.id.day_view_minutes_exercised)));
    }

    /**
     * Writes a Day with only the year, day of year and minutes set; the 40 shown for the 3rd comes
     * from these minutes.
     */
    private void save(int aYear, int aDayOfYear, int aMinutes) {
        Day day = new Day();
        day.setYear(aYear);
        day.setDayOfYear(aDayOfYear);
        day.setExerciseMinutes(aMinutes);
        mApp.getData().days.update(day);
    }

    private static String text(Object aView) {
        return ((TextView) aView).getText().toString();
    }
}
