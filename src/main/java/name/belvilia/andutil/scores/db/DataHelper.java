/*
 * Stores high scores in one SQLite table, grouped by game and level, and can keep each group
 * trimmed to a fixed size. The constructor opens the database, creating or rebuilding the table as
 * needed, and compiles one insert statement that every insert reuses. insert writes a row, records
 * the generated id on the HighScore, then reads the ranked group back to delete rows that fall
 * below the limit. getScores returns a group best first. After close the helper holds no database.
 */
package name.belvilia.andutil.scores.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DataHelper {

    private static final String DATABASE_NAME = "andutil.db";
    /**
     * Raising this number makes onUpgrade drop the table, so all stored scores are lost.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String TABLE_NAME = "andutil_scores";

    private SQLiteDatabase mDB;
    private SQLiteStatement mInsert;
    private static final String INSERT = "insert into " + TABLE_NAME
            + "(game, level, player, email, time, score, upload_later,"
            + " version ) values (?, ?, ?, ?, ?, ?, ?, ?)";

    /**
     * Zero or negative turns off trimming in insert.
     */
    private int mMaxScoresPerLevel;

    public DataHelper( Context context, int maxScoresPerLevel ) {
        mMaxScoresPerLevel = maxScoresPerLevel;
        OpenHelper openHelper = new OpenHelper( context );
        mDB = openHelper.getWritableDatabase();
        // The compiled statement is shared state; each insert rebinds all eight parameters before
        // executing, so no value carries over from an earlier row.
        mInsert = mDB.compileStatement( INSERT );
    }

    /**
     * SQLiteStatement.bindString rejects null, so a null value is bound as SQL NULL instead.
     */
    private static void bindNullableString(SQLiteStatement statement, String value, int position)
    {
        if( value == null )
        {
            statement.bindNull( position );
        }
        else
        {
            statement.bindString( position, value );
        }
    }
    
    public void insert( HighScore highScore ) {

        // Game, level and player go into NOT NULL columns and are bound directly.
        mInsert.bindString( 1, highScore.getGame() );
        mInsert.bindString( 2, highScore.getLevel() );
        mInsert.bindString( 3, highScore.getPlayer() );
        bindNullableString( mInsert, highScore.getEmail(), 4);
        // Time is stored as epoch milliseconds from Date.getTime, or as NULL when the score has no
        // time.
        if( highScore.getTime() == null ) {
            mInsert.bindNull( 5 );
        } else {
            mInsert.bindLong( 5, highScore.getTime().getTime() );
        }
        mInsert.bindLong( 6, highScore.getScore() );
        // The flag is stored as 1 or 0.
        mInsert.bindLong( 7, highScore.isUploadLater() ? 1 : 0 );
        bindNullableString( mInsert, highScore.getVersion(), 8 );

        long id = mInsert.executeInsert();
        // The id returned by executeInsert is the new row's INTEGER PRIMARY KEY, which the
        // trimming step below compares against.
        highScore.setRowId( id );

        if( mMaxScoresPerLevel > 0 ) {
            List<HighScore> scores = getScores( highScore.getGame(),
                    highScore.getLevel() );
            if( scores.size() > mMaxScoresPerLevel ) {
                // getScores ranks by score descending, then id descending, so on equal scores the
                // newer row ranks higher. This is the last entry kept in that order.
                HighScore lastScore = scores.get( mMaxScoresPerLevel - 1 );
                // Example: limit 3, ranked group 90 (id 5), 80 (id 7), 80 (id 4), 70 (id 6);
                // lastScore is 80 with id 4, so the 70 is deleted and no 80 has an id below 4,
                // leaving three rows.
                mDB.delete( TABLE_NAME,
                        "game = ? AND level = ? AND ( (score < ?) OR ( score = ? AND id < ?) )",
                        new String[] { lastScore.getGame(),
                                lastScore.getLevel(),
                                Long.toString( lastScore.getScore() ),
                                Long.toString( lastScore.getScore() ),
                                Long.toString( lastScore.getRowId() ) } );
            }
        }

    }

    public void eraseScores() {
        // Removes every row for all games and levels; the table itself remains.
        mDB.delete( TABLE_NAME, null, null );
    }

    public List<HighScore> getScores( String game, String level ) {

        // Ordered best score first, with the higher id first on ties, the order insert relies on
        // when trimming.
        Cursor cursor = mDB.query( TABLE_NAME, new String[] { "id", "player",
                "email", "time", "score", "upload_later", "version" },
                "game = ? AND level = ?", new String[] { game, level }, null,
                null, "score desc, id desc" );

        List<HighScore> scores = new ArrayList<HighScore>( cursor.getCount() );

        while( cursor.moveToNext() ) {
            long id = cursor.getLong( 0 );
            String player = cursor.getString( 1 );
            String email = cursor.getString( 2 );
            // The isNull check below, not this value, decides whether the score gets a Date.
            long time = cursor.getLong( 3 );
            long score = cursor.getLong( 4 );
            // Any stored value other than 1 reads as false.
            boolean uploadLater = cursor.getInt( 5 ) == 1;
            String version = cursor.getString( 6 );

            // Game and level come from the arguments, and seed and challenge fields are left empty
            // because the table has no columns for them.
            HighScore highScore = new HighScore( id, game, level, player,
                    email, cursor.isNull( 3 ) ? null : new Date( time ), score, version, uploadLater );
            scores.add( highScore );
        }
        cursor.close();

        return scores;

    }

    public void close() {
        mDB.close();
        // Later calls to getScores or eraseScores then fail with a NullPointerException.
        mDB = null;
    }

    /**
     * Creates the table on first open and drops and recreates it when the version rises.
     */
    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper( Context context ) {
            super( context, DATABASE_NAME, null, DATABASE_VERSION );
        }

        @Override
        public void onCreate( SQLiteDatabase db ) {
            // @formatter:off
            db.execSQL( "CREATE TABLE " + TABLE_NAME + "(" +
                    "id INTEGER PRIMARY KEY, " +
                    "game TEXT NOT NULL, " +
                    "level TEXT NOT NULL, " +
                    "player TEXT NOT NULL, " +
                    "email TEXT, " +
                    "version TEXT, " +
                    "time INTEGER, " +
                    "score INTEGER NOT NULL, " +
                    // boolean, 1 true, 0 false
                    "upload_later INTEGER NOT NULL DEFAULT 0 " +
                    ")" );
            // @formatter:on
            prepopulateScores();
        }
        
        /**
         * Does nothing here; onCreate calls it right after the table is created, including after
         * an upgrade.
         */
        protected void prepopulateScores() {}

        @Override
        public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion ) {
            Log.w( "Example", "Upgrading database, this will drop tables and recreate." );
            // Every upgrade discards all existing scores, whatever the old version was.
            db.execSQL( "DROP TABLE IF EXISTS " + TABLE_NAME );
            onCreate( db );
        }
    }

}
