/*
 * Parses and formats numeric date and time strings through shared static SimpleDateFormat
 * instances built from the pattern constants, using the default locale and time zone. Each parse
 * method logs the outcome and returns null when parsing fails. durationAsText renders a duration
 * in milliseconds as its two largest non-zero units, with day, hour, minute and second labels
 * loaded from string resources on first use and cached in static arrays.
 */
package name.belvilia.andutil.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import name.belvilia.andutil.R;

public class TimeUtil {
  /**
   * In these patterns, yy is a two-digit year, h is a 1 to 12 hour, a is the AM/PM marker and z is
   * the time-zone name.
   */
  public static final String NUMERIC_DATE_TIME_TIMEZONE_FORMAT_STRING = "MM/dd/yy h:mm a z";
  public static final String NUMERIC_DATE_TIME_FORMAT_STRING = "MM/dd/yy h:mm a";
  public static final String NUMERIC_DATE_FORMAT_STRING = "MM/dd/yy";
  public static final String NUMERIC_TIME_FORMAT_STRING = "h:mm a";
  private static final DateFormat NUMERIC_DATE = new SimpleDateFormat(NUMERIC_DATE_FORMAT_STRING);
  private static final DateFormat NUMERIC_DATE_TIME = new SimpleDateFormat(NUMERIC_DATE_TIME_FORMAT_STRING);
  private static final DateFormat NUMERIC_DATE_TIME_TIMEZONE = new SimpleDateFormat(NUMERIC_DATE_TIME_TIMEZONE_FORMAT_STRING);
  private static final DateFormat NUMERIC_TIME = new SimpleDateFormat(NUMERIC_TIME_FORMAT_STRING);

  /**
   * DateFormat.parse(String) reads from the start of the input and may ignore trailing text, so
   * extra characters after the date do not cause a failure.
   */
  public static Date parseNumericDate(String input) {
      Date parsed = null;
      try
      {
          // SimpleDateFormat places a two-digit year within the span from 80 years before to 20
          // years after the moment the formatter was created.
          parsed = NUMERIC_DATE.parse(input);
          ALog.i("parsed = " + parsed);
      }
      catch (ParseException e)
      {
          ALog.e(e, "Couldn't parse date.");
      }
      return parsed;
  }

  public static Date parseNumericDateTime(String input) {
      Date parsed = null;
      try
      {
          parsed = NUMERIC_DATE_TIME.parse(input);
          ALog.i("parsed = " + parsed);
      }
      catch (ParseException e)
      {
          ALog.e(e, "Couldn't parse date.");
      }
      return parsed;
  }

  public static Date parseNumericDateTimeTimezone(String input) {
      Date parsed = null;
      try
      {
          parsed = NUMERIC_DATE_TIME_TIMEZONE.parse(input);
          ALog.i("parsed = " + parsed);
      }
      catch (ParseException e)
      {
          ALog.e(e, "Couldn't parse date.");
      }
      return parsed;
  }

  /**
   * Formats with the date pattern only, so the time of day is dropped.
   */
  public static String asNumericDate(Date date) {
      return NUMERIC_DATE.format(date);
  }

  public static String asNumericTime(Date date) {
      return NUMERIC_TIME.format(date);
  }
  
  /**
   * Constants to aid with conversions.
   */
  private static final long[] PERIODS = {
      DateUtils.DAY_IN_MILLIS,
      DateUtils.HOUR_IN_MILLIS,
      DateUtils.MINUTE_IN_MILLIS,
      DateUtils.SECOND_IN_MILLIS,
  };
  
  /**
   * Filled from resources by the first durationAsText call and reused afterwards, so the labels
   * come from that first call's context. Both arrays follow the day, hour, minute, second order of
   * PERIODS.
   */
  private static String[] SINGULAR_LABELS;
  private static String[] PLURAL_LABELS;
  
  /**
   * Returns null for a negative duration and for any duration under one second, because then no
   * unit has a non-zero count.
   */
  public static String durationAsText(Context context, long durationMS) {
      if(durationMS < 0) {
          return null;
      }
      
      if(SINGULAR_LABELS == null) {
          String day = context.getString(R.string.time_singular_day); 
          String hour = context.getString(R.string.time_singular_hour); 
          String minute = context.getString(R.string.time_singular_minute); 
          String second = context.getString(R.string.time_singular_second);
          SINGULAR_LABELS = new String[] {
                  day,
                  hour,
                  minute,
                  second
          };
      }
      
      if(PLURAL_LABELS == null) {
          String day = context.getString(R.string.time_plural_day); 
          String hour = context.getString(R.string.time_plural_hour); 
          String minute = context.getString(R.string.time_plural_minute); 
          String second = context.getString(R.string.time_plural_second);
          PLURAL_LABELS = new String[] {
                  day,
                  hour,
                  minute,
                  second
          };
      }

      // Units are tried from largest to smallest. For 86,405,000 ms: 1 day leaves 5,000 ms, hours
      // and minutes are 0 and skipped, and seconds are 5, giving 1 day, 5 seconds with the
      // resource labels.
      StringBuilder text = new StringBuilder();
      long time = durationMS;
      int nonZeroFields = 0;
      for(int i = 0; i < PERIODS.length; i++) {
          long whole = time / PERIODS[i];
          if(whole > 0) {
              if(nonZeroFields > 0) {
                  text.append(", ");
              }
              
              // The singular label is used only for a count of exactly 1. The label is appended
              // directly after the number, so any space between them has to come from the resource
              // string.
              String suffix = (whole > 1) ? PLURAL_LABELS[i] : SINGULAR_LABELS[i];
              text.append(Long.toString(whole) + suffix);
              
              nonZeroFields++;
              // Only the remainder is carried to smaller units. A unit with a count of zero leaves
              // time unchanged.
              time = time % PERIODS[i];
              
              // Stops after two non-zero units. For 90,061,000 ms, the result is 1 day, 1 hour,
              // and the remaining minute and second are dropped.
              if(nonZeroFields >= 2) {
                  break;
              }
          }
      }
      
      return nonZeroFields == 0 ? null : text.toString();
  }
}
