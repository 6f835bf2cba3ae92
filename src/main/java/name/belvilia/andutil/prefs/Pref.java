/*
 * Base for typed preferences: holds a key, a default and the Prefs store, and leaves typed reads
 * and writes to subclasses, while presence checks and removal go straight to the underlying
 * SharedPreferences.
 */
package name.belvilia.andutil.prefs;

import android.content.SharedPreferences;

public abstract class Pref<E> {

    protected String mKey;
    protected E mDefaultValue;
    protected Prefs mPrefs;
    
    public Pref( Prefs prefs, String key, E defaultValue ) {
        mKey = key;
        mPrefs = prefs;
        mDefaultValue = defaultValue;
    }

    public boolean isSet() {
        return mPrefs.mSettings.contains( mKey );
    }

    public void remove() {
        SharedPreferences.Editor e = mPrefs.mSettings.edit();
        e.remove( mKey );
        // commit writes synchronously before returning.
        e.commit();
    }

    public abstract E get();

    public abstract E set( E value );

}
