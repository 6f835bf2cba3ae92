/*
 * Thin store over one SharedPreferences instance that the typed Pref classes call into. Every put
 * opens an editor, writes one key, commits at once and returns the value it wrote; every get takes
 * a caller-supplied default for a missing key.
 */
package name.belvilia.andutil.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public abstract class Prefs {

    protected SharedPreferences mSettings;

    public Prefs( Context context ) {
        // Opens the application's default shared preferences.
        mSettings = PreferenceManager.getDefaultSharedPreferences( context
                .getApplicationContext() );
    }

    public Prefs( SharedPreferences settings ) {
        mSettings = settings;
    }

    protected Boolean putBoolean( String pref, boolean value ) {
        SharedPreferences.Editor e = mSettings.edit();
        e.putBoolean( pref, value );
        e.commit();
        return value;
    }

    protected String putString( String pref, String value ) {
        SharedPreferences.Editor e = mSettings.edit();
        e.putString( pref, value );
        e.commit();
        return value;
    }

    public int putInt( String pref, int value ) {
        SharedPreferences.Editor e = mSettings.edit();
        e.putInt( pref, value );
        e.commit();
        return value;
    }
    
    public long putLong( String pref, long value ) {
        SharedPreferences.Editor e = mSettings.edit();
        e.putLong( pref, value );
        e.commit();
        return value;
    }

    public Long getLong( String pref, Long defaultValue ) {
        // Checks contains first so that a missing key yields defaultValue, which may be null,
        // something a plain getLong cannot return. The 0 passed here is only reached when the key
        // exists, so it never becomes the result.
        return mSettings.contains( pref ) ? Long.valueOf( mSettings.getLong( pref, 0 ) ) : defaultValue;
    }
    
    public String getString( String pref, String defaultValue ) {
        // Returns defaultValue when the key is absent.
        return mSettings.getString( pref, defaultValue );
    }

    public boolean getBoolean( String pref, boolean defaultValue ) {
        return mSettings.getBoolean( pref, defaultValue );
    }

    public int getInt( String pref, int defaultValue ) {
        return mSettings.getInt( pref, defaultValue );
    }

}
