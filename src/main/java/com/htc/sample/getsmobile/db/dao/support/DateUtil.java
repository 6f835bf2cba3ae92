/*
 * Builds Calendar values for day-level work in the default time zone: today at midnight, or a
 * given calendar moved to a date that uses a 1-based month.
 */
package com.htc.sample.getsmobile.db.dao.support;

import java.util.Calendar;

public class DateUtil {
    /**
     * @return today, with hours, minutes, seconds and milliseconds cleared.
     */
    public static Calendar getCalendarWithClearedTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Sets aCalendar to the given date and returns it. aMonth is 1-based.
     */
    public static Calendar getCalendarForMonthDayYear(Calendar aCalendar, int aMonth, int aDay, int aYear) {
        // Calendar months are 0-based, so aMonth 2 becomes index 1. The time fields are left as
        // they were, so pass a cleared calendar to get midnight.
        aCalendar.set(aYear, aMonth - 1, aDay);
        return aCalendar;
    }
}
