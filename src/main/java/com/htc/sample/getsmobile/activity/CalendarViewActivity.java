/*
 * Builds a month grid at runtime. It reads the viewing month's stored days once, indexes their
 * points by day of year, then lays out rows of seven cells with the 1st shifted to its weekday
 * column. A tap writes the chosen day back into the app's viewing month and closes the screen, so
 * the screen underneath sees the new day when it resumes. The share button hands off to the
 * inherited share flow.
 */
package com.htc.sample.getsmobile.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.htc.sample.getsmobile.R;
import com.htc.sample.getsmobile.db.Day;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows the viewing month, one cell per day with its points. Tapping a day makes it the viewing
 * day and goes back to the day screen. Each cell is tagged with its day of month.
 */
public class CalendarViewActivity extends SharingActivity {

    @Override
    protected void onCreate(Bundle aSavedInstanceState) {
        super.onCreate(aSavedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.calendar_view);

        mContent = findViewById(R.id.calendar_view_content);
        // Cloned so that moving to the 1st leaves the app's viewing month alone, since it still
        // holds the viewing day.
        Calendar month = (Calendar) mApp.getViewingMonth().clone();
        month.set(Calendar.DATE, 1);
        ((TextView) findViewById(R.id.calendar_view_title))
                .setText(new SimpleDateFormat("MMMM yyyy").format(month.getTime()));

        int year = month.get(Calendar.YEAR);
        int firstDayOfYear = month.get(Calendar.DAY_OF_YEAR);
        int daysInMonth = month.getActualMaximum(Calendar.DATE);
        Map<Integer, Integer> pointsByDayOfYear = new HashMap<Integer, Integer>();
        // For a 28-day month whose 1st is day of year 32, this asks for days 32 through 59. A day
        // with no stored row is missing from the map and shows 0.
        for (Day day : mData.list(year, firstDayOfYear, firstDayOfYear + daysInMonth - 1)) {
            pointsByDayOfYear.put(day.getDayOfYear(), day.getPoints());
        }

        LinearLayout days = (LinearLayout) findViewById(R.id.calendar_view_days);
        LinearLayout week = null;
        // Blank cells put the 1st under its weekday.
        int column = (month.get(Calendar.DAY_OF_WEEK) - month.getFirstDayOfWeek() + 7) % 7;
        for (int cell = 0; cell < column + daysInMonth; cell++) {
            // Every seventh cell starts a new row, so cell 0 always creates one and week is never
            // null below.
            if (cell % 7 == 0) {
                week = new LinearLayout(this);
                days.addView(week);
            }
            TextView dayCell = new TextView(this);
            dayCell.setGravity(Gravity.CENTER);
            // A zero width with weight 1 shares the row's width equally among its cells.
            week.addView(dayCell, new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            if (cell >= column) {
                // With 3 blank cells, cell 3 is day 1 and cell 30 is day 28.
                final int dayOfMonth = cell - column + 1;
                Integer points = pointsByDayOfYear.get(firstDayOfYear + dayOfMonth - 1);
                dayCell.setText(dayOfMonth + "\n" + (points == null ? 0 : points));
                dayCell.setTag(dayOfMonth);
                dayCell.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View aView) {
                        // Read again at click time and only the date is changed, so the month and
                        // year shown here are kept.
                        Calendar viewing = (Calendar) mApp.getViewingMonth().clone();
                        viewing.set(Calendar.DATE, dayOfMonth);
                        mApp.setViewingMonth(viewing);
                        finish();
                    }
                });
            }
        }

        findViewById(R.id.calendar_view_share_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View aView) {
                onShareButtonClicked();
            }
        });
    }
}
