package com.htc.sample.getsmobile;

import com.htc.sample.getsmobile.db.dao.DataHelper;
import com.htc.sample.getsmobile.db.dao.UpgradeToDb;
import com.htc.sample.getsmobile.db.dao.support.DateUtil;

import java.util.Calendar;

import name.belvilia.andutil.activity.ExceptionReportingApp;

/**
 * Application level to initialize the preferences, the data and the upgrade to the database.
 */
public class HigherHealthApp extends ExceptionReportingApp {
    private Prefs mPrefs;
    private DataHelper mData;
    private Calendar mViewingMonth;

    /** Initializes the app and upgrades the stored data to the database. */
    @Override
    public void onCreate() {
        super.onCreate();

        mPrefs = new Prefs(this);
        mData = new DataHelper(this);
        // Starts at today with the time cleared. Activities shift this same instance by whole
        // days, so it holds the day being viewed, not only the month.
        mViewingMonth = DateUtil.getCalendarWithClearedTime();

        // Runs after mPrefs and mData are set, since the upgrade needs both.
        UpgradeToDb.upgrade(mPrefs, this, mData);
    }

    /** @return The data unit representing our data results */
    public DataHelper getData() {
        return mData;
    }

    /**
     * @return The actual calendar representing the day we are viewing.
     */
    public Calendar getViewingMonth() {
        // Returns the shared instance, so a caller that changes it changes the viewing date for
        // every screen.
        return mViewingMonth;
    }

    /**
     * @param aCalendar The calendar day we were viewing.
     */
    public void setViewingMonth(Calendar aCalendar) {
        mViewingMonth = aCalendar;
    }
}
