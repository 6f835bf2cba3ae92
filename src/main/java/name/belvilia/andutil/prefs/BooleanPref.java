/*
 * Boolean preference bound to one key; reads fall back to the default given here, and writes
 * commit at once through the shared Prefs object.
 */
package name.belvilia.andutil.prefs;

public class BooleanPref extends Pref<Boolean> {

    public BooleanPref( Prefs prefs, String key, Boolean defaultValue ) {
        super( prefs, key, defaultValue );
    }

    @Override
    public Boolean get() {
        return mPrefs.getBoolean( mKey, mDefaultValue );
    }

    @Override
    public Boolean set( Boolean value ) {
        return mPrefs.putBoolean( mKey, value );
    }
    
    public Boolean toggle() {
        Boolean result = null;
        Boolean curValue = get();
        if( curValue != null ) {
            // Flips the current value, so stored true becomes false; the new value is committed
            // and returned.
            result = !curValue;
            set( result );
        }
        return result;
    }

}
