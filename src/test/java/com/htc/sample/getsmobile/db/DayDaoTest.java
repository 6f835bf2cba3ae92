/*
 * Exercises the day store behind the app: moving exercise minutes kept under per-day preference
 * keys into the database on first start, saving and reloading a day, summing the current month,
 * and scoring a day. Each test reaches the store through the application's data holder. The row
 * counts asserted assume the store starts empty for each test.
 */
package com.htc.sample.getsmobile.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.htc.sample.getsmobile.HigherHealthApp;
import com.htc.sample.getsmobile.Prefs;
import com.htc.sample.getsmobile.db.Day.HealthyFoodColor;
import com.htc.sample.getsmobile.db.dao.DayDao;

import java.util.Calendar;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DayDaoTest {
    /**
     * The trailing space is part of the key: a full legacy key is this prefix plus "year month
     * day" with a zero-based month, so "2011 11 31" is 31 December 2011.
     */
    private static final String LEGACY_KEY = "com.htc.sample.getsmobile.data.MonthExerciseData.MINUTES_KEY ";

    private final HigherHealthApp mApp = (HigherHealthApp) RuntimeEnvironment.getApplication();

    @Test
    public void legacyMinutesMoveOnceOnFirstStart() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mApp);
        // An install from before the database: legacy minutes, no upgrade flag. March is month 2.
        new Prefs(mApp).setUpgradedToDatabase(false);
        // commit writes synchronously, so both values are in place before onCreate reads them.
        sp.edit().putInt(LEGACY_KEY + "2011 2 5", 45).putInt(LEGACY_KEY + "2011 11 31", 10).commit();

        // Running onCreate again plays a first start, which sees the flag unset and moves the
        // legacy minutes into the database.
        mApp.onCreate();

        DayDao days = mApp.getData().days;
        // The database takes a one-based month: legacy month 2 is read back as month 3.
        assertEquals(45, days.getDayValues(2011, 3, 5).getExerciseMinutes());
        // 31 December of 2011, a non-leap year, is day 365.
        assertEquals(10, days.get(2011, 365).getExerciseMinutes());
        // Moved keys are removed, so a later start cannot count them twice.
        assertFalse(sp.contains(LEGACY_KEY + "2011 2 5"));
        assertFalse(sp.contains(LEGACY_KEY + "2011 11 31"));

        // A key added after the move is left alone, because the flag set by the first move stops a
        // second one.
        sp.edit().putInt(LEGACY_KEY + "2011 2 6", 30).commit();
        mApp.onCreate();

        assertEquals(0, mApp.getData().days.getDayValues(2011, 3, 6).getExerciseMinutes());
        assertTrue(sp.contains(LEGACY_KEY + "2011 2 6"));
        // Only the two moved days exist.
        assertEquals(2, mApp.getData().days.list().size());
    }

    @Test
    public void savedDayComesBackWithAllFields() {
        DayDao days = mApp.getData().days;
        // The day starts unsaved; after update, the copy read back has a row id. Day 60 of leap
        // year 2012 is 29 February.
        Day day = new Day(EnumSet.of(HealthyFoodColor.BLUE, HealthyFoodColor.DARK_GREEN), 2, 40, 3,
                "walk", "beans", null, 2012, 60);
        days.update(day);

        Day read = days.get(2012, 60);
        assertEquals(EnumSet.of(HealthyFoodColor.BLUE, HealthyFoodColor.DARK_GREEN),
                read.getHealthyFoodColorsEaten());
        assertEquals(2, read.getJunkEaten());
        assertEquals(40, read.getExerciseMinutes());
        assertEquals(3, read.getRelaxHours());
        assertEquals("walk", read.getRelaxHoursDescription());
        assertEquals("beans", read.getOtherHealthyFoodColorEaten());
        assertNotNull(read.getRowId());

        // Saving again replaces the row under its id.
        read.setExerciseMinutes(50);
        // An empty set of colors must come back empty, not as the two saved before.
        read.setHealthyFoodColorsEaten(new HashSet<HealthyFoodColor>());
        days.update(read);
        assertEquals(50, days.get(2012, 60).getExerciseMinutes());
        assertTrue(days.get(2012, 60).getHealthyFoodColorsEaten().isEmpty());
        // Still one row: the second update replaced the first rather than adding another.
        assertEquals(1, days.list().size());

        // A day never saved comes back as a blank Day, not null, with no row id, "?" as its relax
        // description and the asked day of year kept.
        Day unknown = days.get(2012, 61);
        assertNull(unknown.getRowId());
        assertTrue(unknown.isEmpty());
        assertEquals("?", unknown.getRelaxHoursDescription());
        assertEquals(61, unknown.getDayOfYear());
    }

    @Test
    public void monthTotalSumsThisMonthOnly() {
        DayDao days = mApp.getData().days;
        // Dates come from today's calendar, so the month under test changes with the run date;
        // every date is built by moving from the first of the month.
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DATE, 1);
        Calendar second = (Calendar) first.clone();
        second.add(Calendar.DATE, 1);
        Calendar lastOfPreviousMonth = (Calendar) first.clone();
        lastOfPreviousMonth.add(Calendar.DATE, -1);
        Calendar firstOfNextMonth = (Calendar) first.clone();
        firstOfNextMonth.add(Calendar.MONTH, 1);
        Calendar last = (Calendar) firstOfNextMonth.clone();
        last.add(Calendar.DATE, -1);
        save(days, first, 10);
        save(days, second, 20);
        // first, second and last fall in this month, 10 + 20 + 5 = 35; the 1000 and 2000 on the
        // neighbouring months must be left out.
        save(days, last, 5);
        save(days, lastOfPreviousMonth, 1000);
        save(days, firstOfNextMonth, 2000);

        Total total = days.getMonthTotal();

        assertEquals(35, total.amount);
        // Counts occurrences of the phrase by splitting, which only works while text follows the
        // last occurrence, since split drops trailing empty strings.
        assertEquals(3, total.description.split("Minutes exercised").length - 1);
    }

    @Test
    public void junkCanMakePointsNegative() {
        Day day = new Day();
        day.setJunkEaten(2);
        day.setExerciseMinutes(15);
        day.setOtherHealthyFoodColorEaten("?");

        // 2 junk items against 15 minutes gives 15 - 60 = -45, so the score is not floored at
        // zero.
        assertEquals(15 - 60, day.getPoints());
        assertFalse(day.isEmpty());
    }

    /**
     * Days are keyed by year and day of year, so saving a date through here writes that day's row.
     */
    private static void save(DayDao aDays, Calendar aDate, int aMinutes) {
        Day day = new Day();
        day.setYear(aDate.get(Calendar.YEAR));
        day.setDayOfYear(aDate.get(Calendar.DAY_OF_YEAR));
        day.setExerciseMinutes(aMinutes);
        aDays.update(day);
    }
}
