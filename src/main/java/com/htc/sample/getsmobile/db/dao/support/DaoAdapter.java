/*
 * Gives every Dao hook an empty body, so a table object that extends it writes only the hooks it
 * needs. The rest are no-ops, including onUpgrade, which then leaves the table's schema as it was.
 */
package com.htc.sample.getsmobile.db.dao.support;

import android.database.sqlite.SQLiteDatabase;

/**
 * A Dao whose callbacks do nothing; subclasses override the ones they need.
 */
public abstract class DaoAdapter implements Dao {
    @Override
    public void onCreate(SQLiteDatabase aDb) {
    }

    @Override
    public void onPostCreate(SQLiteDatabase aDb) {
    }

    @Override
    public void onOpen(SQLiteDatabase aDb) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase aDb, int aOldVersion, int aNewVersion) {
    }
}
