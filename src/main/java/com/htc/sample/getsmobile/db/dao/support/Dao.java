/*
 * Declares the schema hooks that one table object implements; each gets the open SQLiteDatabase,
 * and onUpgrade also gets the old and new version numbers.
 */
package com.htc.sample.getsmobile.db.dao.support;

import android.database.sqlite.SQLiteDatabase;

/**
 * Lifecycle callbacks that DataHelper hands to each table's Dao.
 */
public interface Dao {
    void onCreate(SQLiteDatabase aDb);

    void onPostCreate(SQLiteDatabase aDb);

    void onOpen(SQLiteDatabase aDb);

    void onUpgrade(SQLiteDatabase aDb, int aOldVersion, int aNewVersion);
}
