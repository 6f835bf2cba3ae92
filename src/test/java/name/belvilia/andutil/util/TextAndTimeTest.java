/*
 * Pins down the text formats of TimeUtil and CharUtil. Numeric dates are read and written as
 * month/day/two-digit year with a 12-hour clock, durations read as words, and numbers are written
 * leftwards into a char buffer. Input that doesn't fit a format is expected to give null rather
 * than throw.
 */
package name.belvilia.andutil.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextAndTimeTest {
    @Test
    public void datesParseAndFormat() {
        // Month comes first, the two-digit 12 reads as 2012, and PM turns 4 into hour 16.
        Date date = TimeUtil.parseNumericDateTime("03/07/12 4:05 PM");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        assertEquals(Arrays.asList(2012, Calendar.MARCH, 7, 16, 5), Arrays.asList(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE)));
        assertEquals("03/07/12", TimeUtil.asNumericDate(date));
        assertEquals("4:05 PM", TimeUtil.asNumericTime(date));
        assertEquals(TimeUtil.parseNumericDate("03/07/12"), TimeUtil.parseNumericDate(TimeUtil.asNumericDate(date)));

        assertNull(TimeUtil.parseNumericDate("March 7"));
        // Text without a time zone is expected to fail the time-zone parser.
        assertNull(TimeUtil.parseNumericDateTimeTimezone("03/07/12 4:05 PM"));
    }

    @Test
    public void durationsReadAsTheirTwoLargestUnits() {
        long second = 1000;
        long hour = 3600 * second;
        long day = 24 * hour;

        // Only the two largest non-zero units show, so 61 seconds drop here; below, zero hours and
        // minutes are skipped.
        assertEquals("1 day, 1 hour", TimeUtil.durationAsText(RuntimeEnvironment.getApplication(), day + hour + 61 * second));
        assertEquals("2 days, 5 seconds", TimeUtil.durationAsText(RuntimeEnvironment.getApplication(), 2 * day + 5 * second));
        assertEquals("3 minutes", TimeUtil.durationAsText(RuntimeEnvironment.getApplication(), 180 * second));
        // Anything under a whole second, including negatives, gives null.
        assertNull(TimeUtil.durationAsText(RuntimeEnvironment.getApplication(), 999));
        assertNull(TimeUtil.durationAsText(RuntimeEnvironment.getApplication(), -1));
    }

    @Test
    public void numbersArePrependedWithPaddingAndSign() {
        char[] buffer = new char[6];
        // The value is written ending before the given end index, and the new start is returned;
        // -5 with 3 digits gives -005, sign before padding.
        int start = CharUtil.prepend(-5, buffer.length, 3, buffer);
        assertEquals("-005", new String(buffer, start, buffer.length - start));

        start = CharUtil.prepend(1234, buffer.length, 1, buffer);
        assertEquals("1234", new String(buffer, start, buffer.length - start));

        start = CharUtil.prepend(0, buffer.length, buffer);
        assertEquals("0", new String(buffer, start, buffer.length - start));
        // An end of 0 leaves no room, and the start returned stays 0.
        assertEquals(0, CharUtil.prepend('x', 0, buffer));
    }
}
