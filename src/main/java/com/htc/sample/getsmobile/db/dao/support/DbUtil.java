/*
 * Binds a string that may be null to a compiled SQLite statement; aPosition is the 1-based
 * parameter index that SQLiteStatement uses.
 */
package com.htc.sample.getsmobile.db.dao.support;

import android.database.sqlite.SQLiteStatement;

public class DbUtil {
    /**
     * bindString rejects null, so a null value is bound as SQL NULL instead.
     */
    public static void bindNullableString(SQLiteStatement aStatement, String aValue, int aPosition) {
        if (aValue == null) {
            aStatement.bindNull(aPosition);
        } else {
            aStatement.bindString(aPosition, aValue);
        }
    }
}
