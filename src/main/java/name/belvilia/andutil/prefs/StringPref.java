/*
 * String preference bound to one key; get returns the default when the key is absent, and set
 * commits and returns the written value.
 */
package name.belvilia.andutil.prefs;

public class StringPref extends Pref<String> {

    public StringPref( Prefs prefs, String key, String defaultValue ) {
        super( prefs, key, defaultValue );
    }

    @Override
    public String get() {
        return mPrefs.getString( mKey, mDefaultValue );
    }

    @Override
    public String set( String value ) {
        return mPrefs.putString( mKey, value );
    }

}
