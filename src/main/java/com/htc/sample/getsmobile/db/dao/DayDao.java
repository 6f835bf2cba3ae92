/*
 * Maps Day objects to rows of the days table and back. init compiles two reusable insert
 * statements against the database handed over by DataHelper's lifecycle callbacks, so no query or
 * write here works until onCreate, onOpen or onUpgrade has run. Writes bind a Day in FIELDS order
 * through bindNonId, and reads select FIELDS in the same order and rebuild Days in fromCursor,
 * storing the colour set as comma-joined enum names. On top of row access, getDayValues and
 * getTotal turn calendar dates into year and day-of-year lookups and sum each day's points over a
 * date range into a Total.
 */
package com.htc.sample.getsmobile.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.htc.sample.getsmobile.db.Day;
import com.htc.sample.getsmobile.db.Day.HealthyFoodColor;
import com.htc.sample.getsmobile.db.Total;
import com.htc.sample.getsmobile.db.dao.support.DaoAdapter;
import com.htc.sample.getsmobile.db.dao.support.DateUtil;
import com.htc.sample.getsmobile.db.dao.support.DbUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DayDao extends DaoAdapter {
	
// ---- Constant(s) ----
    private static final String LOG_TAG = DayDao.class.getSimpleName();
    
    static final String TABLE_NAME = "days";
	/**
	 * Index order is shared: bindNonId binds indexes 1 to 8, fromCursor reads columns 0 to 8, and
	 * onCreate defines them, all in this order, so reordering one means reordering all.
	 */
	private static final String[] FIELDS = new String[] { "id", "colors_eaten", "junk_eaten", "minutes_exercised",
			"hours_relaxed", "hours_relaxed_description", "other_healthy_food_description", "year", "day" };
	private static final String ORDER = "id asc";

	/**
	 * The id is left out so SQLite assigns it, since an INTEGER PRIMARY KEY column takes the new
	 * rowid.
	 */
	private static final String INSERT = "insert into " + TABLE_NAME + " ("
			+ FIELDS[1] + ", " + FIELDS[2] + ", " + FIELDS[3] + ", " + FIELDS[4] + ", " + FIELDS[5] + ", " + FIELDS[6]  
			+ ", " + FIELDS[7] + ", " + FIELDS[8]
			+ " ) " 
			+ "values (?, ?, ?, ?, ?, ?, ?, ?)";

	/**
	 * The id is listed last, making it parameter 9 after the eight that bindNonId fills.
	 */
	private static final String INSERT_WITH_ID = "insert into " + TABLE_NAME + " ("
			+ FIELDS[1] + ", " + FIELDS[2] + ", " + FIELDS[3] + ", " + FIELDS[4] + ", " + FIELDS[5] + ", " + FIELDS[6]  
			+ ", " + FIELDS[7] + ", " + FIELDS[8] + ", " + FIELDS[0]
			+ " ) " 
			+ "values (?, ?, ?, ?, ?, ?, ?, ?, ?)";

// ---- Member Field(s) ----
	private SQLiteDatabase mDB;
    private SQLiteStatement mInsert;
    private SQLiteStatement mInsertWithId;

// ---- Business Method(s) ----
    private int bindNonId(SQLiteStatement aStatement, Day aDay) {
    	// The method returns 0 when the statement or the day is null; otherwise it binds eight
    	// values and returns 9.
    	int i = 0;
    	if ( aStatement != null && aDay != null ) {
			// bind colors
    		String colorsOfHealthyFoodEaten = "";
    		if ( aDay.getHealthyFoodColorsEaten() != null ) {
    			for (HealthyFoodColor healthyFoodEaten : aDay.getHealthyFoodColorsEaten() ) {
    				// Every name gets a leading comma, so {BLUE, ORANGE} is stored as
    				// ",BLUE,ORANGE" (in set order). When this is read back, the empty first piece
    				// is dropped by fromCursor.
    				colorsOfHealthyFoodEaten += "," + healthyFoodEaten;
    			}
    		}
            DbUtil.bindNullableString( 
            	aStatement,
            	colorsOfHealthyFoodEaten,
            	++i
            );

            // bind all other values
            aStatement.bindLong(++i, aDay.getJunkEaten() );
            aStatement.bindLong(++i, aDay.getExerciseMinutes() );
            aStatement.bindLong(++i, aDay.getRelaxHours() );
            // The getter gives "?" instead of null or empty, so an unset description is stored as
            // "?".
            String relaxHoursDescription = aDay.getRelaxHoursDescription();
			DbUtil.bindNullableString( 
            	aStatement,
            	relaxHoursDescription,
            	++i
            );
            
            String otherHealthyFoodColorEaten = aDay.getOtherHealthyFoodColorEaten();
			DbUtil.bindNullableString( 
            	aStatement,
            	otherHealthyFoodColorEaten,
            	++i
            );

            aStatement.bindLong(++i, aDay.getYear() );
            aStatement.bindLong(++i, aDay.getDayOfYear() );
            // return the next free parameter index
            i++;
    	}
		return i;
	}
    
    public void delete(Long aRowId) {
        if (aRowId != null) {
            // A null id means the day was never stored, so there is nothing to delete.
            mDB.delete(TABLE_NAME, FIELDS[0] + " = ?", new String[] { Long.toString(aRowId) });
        }
    }
	private Day fromCursor(Cursor aCursor) {
		Day day;
		if ( aCursor == null ) {
			day = null;
		} else {
			int i = 0;
			// These column positions hold because every query passes FIELDS as its projection.
			long id = aCursor.getLong(i++);
			Set<HealthyFoodColor> colorsOfHealthyFoodEaten = new HashSet<HealthyFoodColor>();
			String colorsOfHealthyFoodEatenString = aCursor.getString(i++);
			if ( colorsOfHealthyFoodEatenString != null ) {
				for (String healthyFood : colorsOfHealthyFoodEatenString.split(",")) {
					try {
						// valueOf throws for unknown names and for the empty piece before the
						// first comma, and those pieces are skipped.
						colorsOfHealthyFoodEaten.add(HealthyFoodColor.valueOf(healthyFood));
					} catch (IllegalArgumentException e) {
						// no op
					}
				}
			}
			String otherHealthyFoodDescription;
			String hoursRelaxedDescription;
			int kindsOfProcessedJunkFoodEaten = aCursor.getInt(i++);
			int minutesExercised = aCursor.getInt(i++);
			int hoursRelaxed = aCursor.getInt(i++);
			hoursRelaxedDescription = aCursor.getString(i++);
			otherHealthyFoodDescription = aCursor.getString(i++);
			int year = aCursor.getInt(i++);
			int dayOfYear = aCursor.getInt(i++);
			day = new Day(colorsOfHealthyFoodEaten, kindsOfProcessedJunkFoodEaten, minutesExercised, hoursRelaxed, hoursRelaxedDescription, otherHealthyFoodDescription, id, year, dayOfYear);
		}
		return day;
	}
    public Day get(long rowId) {
        // Because the id is the primary key, at most one row matches. The method returns null when
        // none does.
        Cursor cursor = mDB.query(TABLE_NAME, FIELDS, FIELDS[0] + " = ?", new String[] { Long.toString(rowId) }, null, null, ORDER);
        Day day = null;
        while(cursor.moveToNext()) {
        	day = fromCursor(cursor);
        }
        cursor.close();
        return day;
    }

	/**
	 * The compiled statements are tied to this database and reused by every insert and update, so
	 * this runs on create, open and upgrade; the ones compiled by an earlier run are closed first.
	 */
	public void init(SQLiteDatabase aDb) {
		// Both statements are compiled together, so checking one is enough to know whether both
		// need closing.
		if ( mInsert != null ) {
			mInsert.close();
			mInsertWithId.close();
		}
		mDB = aDb;
		mInsert = mDB.compileStatement(INSERT);
		mInsertWithId = mDB.compileStatement(INSERT_WITH_ID);
	}

	public void insert(Day aDay) {
		bindNonId(mInsert, aDay);
		// The rowid SQLite assigned is written back so a later update keeps the same id.
		long rowId = mInsert.executeInsert();
		aDay.setRowId(rowId);
	}

    public List<Day> list() {
        Cursor cursor = mDB.query(TABLE_NAME, FIELDS, null, null, null, null, ORDER);
        // The list is sized from the row count up front.
        final List<Day> list = new ArrayList<Day>(cursor.getCount());
        while(cursor.moveToNext()) {
        	Day day = fromCursor(cursor);
        	list.add(day);
        }
        cursor.close();
        return list;
    }
    
    /**
     * Unlike get(long), this never returns null. A missing date yields a new Day holding only year
     * and day and no row id. If several rows share a date, the lowest id wins.
     */
    public Day get(int aYear, int aDayOfYear) {
        Cursor cursor = mDB.query(TABLE_NAME, FIELDS, FIELDS[7] + " = ? AND " + FIELDS[8] + " = ?",
        		new String[] { Long.toString(aYear), Long.toString(aDayOfYear) }, null, null, ORDER);
        Day day = null;
        try {
        	if ( cursor.moveToNext()) {
	        	day = fromCursor(cursor);
	        } else {
	        	day = new Day();
	        	day.setYear(aYear);
	        	day.setDayOfYear(aDayOfYear);
	        }
        } finally {
        	cursor.close();
        }
        return day;
    }

    /**
     * Both day bounds are inclusive and apply within a single year, so a range that crosses New
     * Year needs two calls.
     */
    public List<Day> list(int aYear, int aFromDay, int aToDay) {
        Cursor cursor = mDB.query(
        	TABLE_NAME,
        	FIELDS,
        	FIELDS[7] + " = ? AND " + FIELDS[8] + " >= ? AND " + FIELDS[8] + " <= ?",
    		new String[] { Long.toString(aYear), 
        				   Long.toString(aFromDay),
        				   Long.toString(aToDay) },
        	null,
        	null,
        	ORDER
        );
        final List<Day> list = new ArrayList<Day>(cursor.getCount());
        while(cursor.moveToNext()) {
        	Day day = fromCursor(cursor);
        	list.add(day);
        }
        cursor.close();
        return list;
    }
	
	@Override
	public void onCreate(SQLiteDatabase aDb) {
		// There is no uniqueness rule on year and day, so the same date can be stored in more than
		// one row.
		aDb.execSQL(
			"CREATE TABLE " + TABLE_NAME + " (" +
				FIELDS[0] + " INTEGER PRIMARY KEY, " +
				FIELDS[1] + " TEXT, " + FIELDS[2] + " INTEGER, " + FIELDS[3] + " INTEGER, " + FIELDS[4] + " INTEGER, " + FIELDS[5] + " TEXT, " + FIELDS[6] + " TEXT, " + FIELDS[7] + " INTEGER, " + FIELDS[8] + " INTEGER" +
			" )"
		);
		init(aDb);
	}

	@Override
	public void onOpen(SQLiteDatabase aDb) {
		init(aDb);
	}

	@Override
	public void onPostCreate(SQLiteDatabase aDb) {
		// noop
	}

	@Override
	public void onUpgrade(SQLiteDatabase aDb, int aOldVersion, int aNewVersion) {
		// An upgrade only recompiles the statements and leaves the schema as it is.
		init(aDb);
	} 

	public void update(Day aDay) {
		// The row is deleted and then reinserted under the same id, so its id is kept.
		delete(aDay.getRowId());
		if ( aDay.getRowId() != null ) {
			int i = bindNonId(mInsertWithId, aDay);
			mInsertWithId.bindLong(i, aDay.getRowId() );
			mInsertWithId.executeInsert();
		} else {
			// With no row id, a new row is inserted, and the generated id is not stored on aDay.
			bindNonId(mInsert, aDay);
			mInsert.executeInsert();
		}
	}
	
	 /**
     * @param calendar
     * @return the calendar's date as "year month day".
     */
    private static String getYearMonthDay(Calendar calendar) {
        // Calendar.MONTH is zero-based, so a March date gives 2 in the middle field.
        return calendar.get(Calendar.YEAR) + " " + calendar.get(Calendar.MONTH) + " " + calendar.get(Calendar.DATE);
    }
    public Day getDayValues(final int theYear, final int theMonthNumber, final int theDate) {
        
    	// Work out the day of the year for the given date
        Calendar instance = DateUtil.getCalendarWithClearedTime();
        // theMonthNumber is one-based here, as getTotal passes MONTH + 1.
        Calendar calendarForMonthDayYear = DateUtil.getCalendarForMonthDayYear(instance, theMonthNumber, theDate, theYear);
		int dayOfYear = calendarForMonthDayYear.get(Calendar.DAY_OF_YEAR);
		
		// Obtain the stored values for that day.
        Day dayValues = get(theYear, dayOfYear);
        return dayValues;
    }
    
    /**
     * @return month's data total
     */
    public Total getMonthTotal() {
        // The current time of day stays on both Calendars, so the before() test in getTotal
        // compares like with like. The loop covers the 1st through the last day of this month.
        Calendar firstDateOfMonth  = Calendar.getInstance();
        firstDateOfMonth.set(Calendar.DATE, 1);
        Calendar firstDateOfNextMonth = (Calendar) firstDateOfMonth.clone();
        firstDateOfNextMonth.add(Calendar.MONTH, 1);
        return getTotal(firstDateOfMonth, firstDateOfNextMonth);
    }
    
    /**
     * @param theStart pointing to a date.
     * @param theEnd excluding last day.
     * @return the data total from theStart to theEnd.
     */
    public Total getTotal(final Calendar theStart, final Calendar theEnd) {
        int total = 0;
        String whatsInTheTotal = "";
        do {
        	// MONTH + 1 converts Calendar's zero-based month to the one-based month that
        	// getDayValues takes.
        	Day dayValues = getDayValues(theStart.get(Calendar.YEAR), theStart.get(Calendar.MONTH) + 1, theStart.get(Calendar.DATE) );
            total += dayValues.getPoints();
            // Days with nothing recorded add zero points and are left out of the description text.
            if ( ! dayValues.isEmpty() ) {
            	whatsInTheTotal += dayValues.toString();
            }
            // This advances the caller's Calendar in place. Because the loop is a do-while, at
            // least one day is counted even when theStart is not before theEnd.
            theStart.add(Calendar.DATE, 1);
        } while (theStart.before(theEnd));
        return new Total(whatsInTheTotal, total);
    }
}
