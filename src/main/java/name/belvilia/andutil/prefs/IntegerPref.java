/*
 * Integer preference bound to one key; increment and decrement read the value, shift it by one,
 * write it back and return the stored value.
 */
package name.belvilia.andutil.prefs;

public class IntegerPref extends Pref<Integer> {

    public IntegerPref( Prefs prefs, String key, Integer defaultValue ) {
        super( prefs, key, defaultValue );
    }

    @Override
    public Integer get() {
        return mPrefs.getInt( mKey, mDefaultValue );
    }

    @Override
    public Integer set( Integer value ) {
        return mPrefs.putInt( mKey, value );
    }
    
    public Integer increment() {
        // Example: a stored 4 gives 5, which is committed and returned.
        return set( get() + 1 );
    }
    
    public Integer decrement() {
        return set( get() - 1 );
    }
    
}
