/*
 * Opens the SQLite database file, creating it if needed, through a private SQLiteOpenHelper, and
 * passes each lifecycle callback on to every Dao in daos. The constructor calls
 * getWritableDatabase at once, so create, upgrade and open callbacks have run, and each Dao holds
 * its database handle, before the caller receives the object. close releases the connection shared
 * with the Daos.
 */
package com.htc.sample.getsmobile.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.htc.sample.getsmobile.db.dao.support.Dao;

/**
 * {@link Dao} container and Aggregator.
 *
 */
public class DataHelper
{

	// ---- Constant(s) ----
	private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "htc_higher_health.db";

    // ---- Member Field(s) ----
	public final DayDao 	days = new DayDao();

    /**
     * Callbacks reach the Daos in this array's order. A Dao that is not listed here gets no table
     * created and no statements compiled.
     */
    private final Dao[] daos = new Dao[] { days };
	
    private SQLiteDatabase mDB;

// ---- SQLite Open Helper ----
	private class OpenHelper extends SQLiteOpenHelper {
        
		OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Every onCreate finishes before any onPostCreate starts, so a post-create step can
            // rely on all tables existing.
            for (Dao dao : daos) {
                dao.onCreate(db);
            }
            
            for (Dao dao : daos) {
                dao.onPostCreate(db);
            }
        }
               
        @Override
        public void onOpen(SQLiteDatabase db) {
        	// This runs on every open, after any onCreate or onUpgrade, so each Dao rebinds to the
        	// live database.
        	super.onOpen(db);        	
        	for (Dao dao : daos) {
        		dao.onOpen(db);
        	}
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            // Version-dependent upgrades follow:
            for (Dao dao : daos) {
                // Each Dao receives both version numbers and decides its own migration. This runs
                // only when DATABASE_VERSION is raised above the stored version.
                dao.onUpgrade(db, oldVersion, newVersion);
            }
        }
	}

// ---- Constructor(s) ----
    public DataHelper(Context aContext) {
        OpenHelper open = new OpenHelper(aContext);
        // Triggers onCreate or onUpgrade and then onOpen synchronously, and the resulting handle
        // is kept for close.
        mDB = open.getWritableDatabase();
    }

//  ---- Business Method(s) ----
	public void close() {
		// Clearing the field means close should be called only once.
		mDB.close();
		mDB = null;
	}
}
