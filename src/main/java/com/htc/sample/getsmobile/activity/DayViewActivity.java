/*
 * Shows and edits one day's health log: exercise minutes, unplugged hours with a description,
 * healthy food colors eaten, other foods and junk eaten, along with the points earned. The day
 * shown comes from the Calendar held by HigherHealthApp. The previous and next buttons shift that
 * Calendar in place, and updateView then reloads the Day record for its year and day of year.
 * Edits flow from the fields into mDay through listeners as the user types. They reach the
 * database only through saveDay, which runs before each day change and on pause and also refreshes
 * the home screen widget.
 */
package com.htc.sample.getsmobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.htc.sample.getsmobile.Prefs;
import com.htc.sample.getsmobile.R;
import com.htc.sample.getsmobile.db.Day;
import com.htc.sample.getsmobile.db.Day.HealthyFoodColor;
import com.htc.sample.getsmobile.lockscreen.LockScreenHelper;
import com.htc.sample.getsmobile.widget.WidgetUpdater;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

public class DayViewActivity extends SharingActivity {
    private static final String LOG_TAG = DayViewActivity.class.getSimpleName();

    /**
     * Record for the day currently shown; updateView replaces it on every day change, and it is
     * null until the first load.
     */
    private Day mDay;

    private TextView mTitle;
    private EditText mMinutesExercised;
    private EditText mHoursUnplugged;
    private EditText mUnpluggedDescription;
    private CheckBox mDarkGreen;
    private CheckBox mLightGreen;
    private CheckBox mOrange;
    private CheckBox mBlue;
    private CheckBox mPurple;
    private CheckBox mYellow;
    private CheckBox mWhite;
    private EditText mOther;
    private EditText mJunkEaten;
    private TextView mEarnedPoints;

    /** Creates the DayViewActivity and sets up listeners. */
    @Override
    public void onCreate(Bundle aSavedInstanceState) {
        super.onCreate(aSavedInstanceState);
        boolean enabledLockScreen = LockScreenHelper.enable(this);

        // The introductory dialog is shown at most once, because the Prefs flag is set right after
        // showing it; later launches skip it even if the user closed it without opening settings.
        if (enabledLockScreen) {
            Prefs prefs = new Prefs(this);

            if (!prefs.getShowedLockScreenDialog()) {
                new LockScreenDialog(this).show();
                prefs.setShowedLockScreenDialog(true);
            }
        }

        // The title bar must be removed before setContentView, since Android rejects window
        // feature requests once the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.day_view);

        // mContent is the view SharingActivity captures as a screenshot when sharing.
        mContent = findViewById(R.id.day_view_content);
        mTitle = (TextView) findViewById(R.id.day_view_title);
        mMinutesExercised = (EditText) findViewById(R.id.day_view_minutes_exercised);
        mHoursUnplugged = (EditText) findViewById(R.id.day_view_hours_unplugged);
        mUnpluggedDescription = (EditText) findViewById(R.id.day_view_unplugged_description);
        mDarkGreen = (CheckBox) findViewById(R.id.day_view_dark_green);
        mLightGreen = (CheckBox) findViewById(R.id.day_view_light_green);
        mOrange = (CheckBox) findViewById(R.id.day_view_orange);
        mBlue = (CheckBox) findViewById(R.id.day_view_blue);
        mPurple = (CheckBox) findViewById(R.id.day_view_purple);
        mYellow = (CheckBox) findViewById(R.id.day_view_yellow);
        mWhite = (CheckBox) findViewById(R.id.day_view_white);
        mOther = (EditText) findViewById(R.id.day_view_other);
        mJunkEaten = (EditText) findViewById(R.id.day_view_junk_eaten);
        mEarnedPoints = (TextView) findViewById(R.id.day_view_earned_points);

        // Loads the day for the app's shared Calendar, so this screen opens on the day last set
        // there.
        updateView();

        View previous = findViewById(R.id.day_view_previous);
        previous.setOnClickListener(new View.OnClickListener() {
            public void onClick(View aV) {
                // Saving first stores edits under the day being left. The shared Calendar is then
                // moved in place, and Calendar.add rolls across month and year bounds, so going
                // back from 1 January lands on 31 December of the previous year.
                saveDay();
                mApp.getViewingMonth().add(Calendar.DATE, -1);
                updateView();
            }
        });

        View next = findViewById(R.id.day_view_next);
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View aV) {
                saveDay();
                mApp.getViewingMonth().add(Calendar.DATE, 1);
                updateView();
            }
        });

        View calendarButton = findViewById(R.id.day_view_calendar_button);
        calendarButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View aV) {
                // No date is passed; the shared Calendar held by the application carries the
                // current day.
                Intent calendarViewIntent = new Intent(DayViewActivity.this, CalendarViewActivity.class);
                startActivity(calendarViewIntent);
            }
        });

        // share button
        View share = findViewById(R.id.day_view_share_button);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View aV) {
                onShareButtonClicked();
            }
        });
    }

    /** Updates the view when the activity resumes. */
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so a change to the shared Calendar made while another screen
        // was in front shows here.
        updateView();
    }

    /** Saves the current day. */
    @Override
    protected void onPause() {
        super.onPause();
        // mDay is first assigned by updateView in onCreate; the check skips saving when no day has
        // been loaded.
        if (mDay != null) {
            saveDay();
        }
    }

    /**
     * Stores the current day in the database and updates the widget.
     */
    private void saveDay() {
        // Only the description is copied here because it has no change listener; the other fields
        // are already pushed into mDay as the user edits them.
        mDay.setRelaxHoursDescription(mUnpluggedDescription.getText().toString());
        mData.update(mDay);
        // The widget is refreshed after the update so it reflects the stored values.
        WidgetUpdater.update(this);
    }

    /**
     * Updates the CheckBox colors eaten based on the particular views.
     * 
     * @param aField the view to refer to.
     * @param aColor the color of CheckBox to update.
     */
    private void updateColorsEaten(CheckBox aField, HealthyFoodColor aColor) {
        // Reads the box state rather than the listener argument. Because the colors are a Set,
        // adding a color already present or removing one that is absent leaves it unchanged.
        if (aField.isChecked()) {
            mDay.getHealthyFoodColorsEaten().add(aColor);
        } else {
            mDay.getHealthyFoodColorsEaten().remove(aColor);
        }
    }

    /**
     * @param aControl the field to read
     * @return safe integer value
     */
    private static int parseInt(EditText aControl) {
        // Falls back to 0 for an empty field, for non-numeric text such as "abc", or for a number
        // too large for an int such as "9999999999"; a leading minus sign parses, so "-5" gives
        // -5.
        int value = 0;
        if (aControl != null) {
            String text = aControl.getText().toString();
            try {
                value = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                // ignore ...
            }
        }
        return value;
    }

    /** Updates the view to point to the mDay */
    private void updateView() {
        Date d = new Date(mApp.getViewingMonth().getTimeInMillis());
        // The title shows the month name and day of month, for example "March, 5" for 5 March,
        // with the month name in the device's default locale.
        String title = (new SimpleDateFormat("MMMM, d")).format(d);

        mTitle.setText(title);

        int year = mApp.getViewingMonth().get(Calendar.YEAR);
        // Days are keyed by year plus day of year, so 1 February is day 32, and 1 March is day 60
        // or 61 depending on whether it is a leap year.
        int dayOfYear = mApp.getViewingMonth().get(Calendar.DAY_OF_YEAR);
        mDay = mData.get(year, dayOfYear);

        // Concatenating with "" turns the int into text for the field.
        mMinutesExercised.setText("" + mDay.getExerciseMinutes());
        mHoursUnplugged.setText("" + mDay.getRelaxHours());
        mUnpluggedDescription.setText(mDay.getRelaxHoursDescription());

        updateCheckBoxView(mDarkGreen, HealthyFoodColor.DARK_GREEN);
        updateCheckBoxView(mLightGreen, HealthyFoodColor.LIGHT_GREEN);
        updateCheckBoxView(mOrange, HealthyFoodColor.ORANGE);
        updateCheckBoxView(mBlue, HealthyFoodColor.BLUE);
        updateCheckBoxView(mPurple, HealthyFoodColor.PURPLE);
        updateCheckBoxView(mYellow, HealthyFoodColor.YELLOW);
        updateCheckBoxView(mWhite, HealthyFoodColor.WHITE);

        mOther.setText(mDay.getOtherHealthyFoodColorEaten());
        mJunkEaten.setText("" + mDay.getJunkEaten());

        // Every listener refers to the mDay field rather than a captured Day, so edits go to
        // whichever day is loaded at the time of the change.
        attachChangeListeners();
        // Points are shown right after loading because the listeners only refresh them on later
        // changes.
        updateDayPointsView();
    }

    /**
     * Updates the given checkbox view.
     * 
     * @param aCheckBox The checkBox view to update.
     * @param aColor The color associated with this view.
     */
    private void updateCheckBoxView(CheckBox aCheckBox, HealthyFoodColor aColor) {
        Set<HealthyFoodColor> colors = mDay.getHealthyFoodColorsEaten();
        boolean wasEaten = colors.contains(aColor);
        aCheckBox.setChecked(wasEaten);
    }

    /** Updates the points view with the number of points earned */
    private void updateDayPointsView() {
        // The text is rebuilt from mDay on each call, so every listener calls this after changing
        // mDay to keep the total current.
        mEarnedPoints.setText("You earned " + mDay.getPoints() + " points!");
    }

    /** Attaches listeners to detect input from the edit texts and check boxes. */
    private void attachChangeListeners() {
        // Each numeric watcher parses the whole field after every edit, so clearing the field sets
        // the value to 0; the change stays in mDay until saveDay writes it.
        mHoursUnplugged.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence aS, int aStart, int aBefore, int aCount) { };

            public void afterTextChanged(Editable aS) {
                mDay.setRelaxHours(DayViewActivity.this.parseInt(mHoursUnplugged));
                updateDayPointsView();
            }

            public void beforeTextChanged(CharSequence aS, int aStart, int aCount, int aAfter) { };
        });

        mMinutesExercised.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence aS, int aStart, int aBefore, int aCount) { };

            public void afterTextChanged(Editable aS) {
                mDay.setExerciseMinutes(DayViewActivity.this.parseInt(mMinutesExercised));
                updateDayPointsView();
            }

            public void beforeTextChanged(CharSequence aS, int aStart, int aCount, int aAfter) { };
        });

        // Each of the seven color boxes maps to one HealthyFoodColor and keeps that color's
        // membership in the eaten set in step with the box.
        mDarkGreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton aButtonView, boolean aIsChecked) {
                DayViewActivity.this.updateColorsEaten(mDarkGreen, HealthyFoodColor.DARK_GREEN);
                updateDayPointsView();
            }
        });

        mLightGreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton aButtonView, boolean aIsChecked) {
                DayViewActivity.this.updateColorsEaten(mLightGreen, HealthyFoodColor.LIGHT_GREEN);
                updateDayPointsView();
            }
        });

        mOrange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton aButtonView, boolean aIsChecked) {
                DayViewActivity.this.updateColorsEaten(mOrange, HealthyFoodColor.ORANGE);
                updateDayPointsView();
            }
        });

        mBlue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton aButtonView, boolean aIsChecked) {
                DayViewActivity.this.updateColorsEaten(mBlue, HealthyFoodColor.BLUE);
                updateDayPointsView();
            }
        });

        mPurple.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton aButtonView, boolean aIsChecked) {
                DayViewActivity.this.updateColorsEaten(mPurple, HealthyFoodColor.PURPLE);
                updateDayPointsView();
            }
        });

        mYellow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton aButtonView, boolean aIsChecked) {
                DayViewActivity.this.updateColorsEaten(mYellow, HealthyFoodColor.YELLOW);
                updateDayPointsView();
            }
        });

        mWhite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton aButtonView, boolean aIsChecked) {
                DayViewActivity.this.updateColorsEaten(mWhite, HealthyFoodColor.WHITE);
                updateDayPointsView();
            }
        });

        mOther.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence aS, int aStart, int aBefore, int aCount) { };

            public void afterTextChanged(Editable aS) {
                // Stores the raw text, so an empty field stores an empty string.
                mDay.setOtherHealthyFoodColorEaten(mOther.getText().toString());
                updateDayPointsView();
            }

            public void beforeTextChanged(CharSequence aS, int aStart, int aCount, int aAfter) { };
        });

        mJunkEaten.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence aS, int aStart, int aBefore, int aCount) { };

            public void afterTextChanged(Editable aS) {
                mDay.setJunkEaten(DayViewActivity.this.parseInt(mJunkEaten));
                updateDayPointsView();
            }

            public void beforeTextChanged(CharSequence aS, int aStart, int aCount, int aAfter) { };
        });
    }
}
