/*
 * Moves exercise minutes from the default SharedPreferences into the days table, once per Prefs
 * flag. Each key under the prefix ends with "year month day", with a zero-based month. Each key
 * becomes a Day holding only the year, day of year and minutes, and the key is then removed. The
 * days Dao must be open, which DataHelper's constructor ensures.
 */
package com.htc.sample.getsmobile.db.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.htc.sample.getsmobile.Prefs;
import com.htc.sample.getsmobile.db.Day;
import com.htc.sample.getsmobile.db.dao.support.DateUtil;

import java.util.Calendar;
import java.util.Map;

public class UpgradeToDb {
    private static final String MINUTES_KEY_FORMAT_PREFIX = "com.htc.sample.getsmobile.data.MonthExerciseData.MINUTES_KEY ";

    public static void upgrade(Prefs aPrefs, Context aContext, DataHelper aData) {
    	// The flag is set before any entry is processed, so if the loop throws partway it is not
    	// retried.
    	if ( ! aPrefs.getUpgradedToDatabase() ) {
    		aPrefs.setUpgradedToDatabase(true);
    		Calendar cal = DateUtil.getCalendarWithClearedTime();
	        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(aContext);
	        Map<String, ?> mappings = sp.getAll();
	        Editor edit = sp.edit();
	        for (String key : mappings.keySet()) {
	            if (key.startsWith(MINUTES_KEY_FORMAT_PREFIX)) {
	                // For example, a suffix ending in " 0 15" gives month 0 + 1 = 1 and day 15.
	                String numbersString = key.substring(MINUTES_KEY_FORMAT_PREFIX.length());
	                String[] numbers = numbersString.split(" ");
	                int year = Integer.parseInt(numbers[0]);
					int month = Integer.parseInt(numbers[1])+1;
					int dayOfMonth = Integer.parseInt(numbers[2]);
					// The single calendar is updated in place and reused for every key, and the
					// day of year is read from it afterwards.
					DateUtil.getCalendarForMonthDayYear(cal, month, dayOfMonth, year);
					int dayOfYear = cal.get(Calendar.DAY_OF_YEAR);
					// This assumes the stored value is an Integer.
					int minutesExercised = (Integer) mappings.get(key);
					Day d = new Day(
							null, 
							0, 
							minutesExercised, 
							0, 
							null, 
							null, 
							null, 
							year, 
							dayOfYear);
					// The insert does not check for an existing row on that date, so a date may
					// end up with two rows.
					aData.days.insert(d);
					edit.remove(key);
	            }
	        }
	        // The removals are written only after every entry has been inserted.
	        edit.commit();            
    	}
    }
}
