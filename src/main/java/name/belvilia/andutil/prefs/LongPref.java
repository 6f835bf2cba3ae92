/*
 * Long preference bound to one key; get returns the default when the key is absent, and set
 * commits at once through Prefs.
 */
package name.belvilia.andutil.prefs;

public class LongPref extends Pref<Long> {

    public LongPref( Prefs prefs, String key, Long defaultValue ) {
        super( prefs, key, defaultValue );
    }

    @Override
    public Long get() {
        return mPrefs.getLong( mKey, mDefaultValue );
    }

    @Override
    public Long set( Long value ) {
        return mPrefs.putLong( mKey, value );
    }
    
}
