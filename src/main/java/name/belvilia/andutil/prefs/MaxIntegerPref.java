/*
 * Integer preference whose set only ever raises the stored value.
 */
package name.belvilia.andutil.prefs;

public class MaxIntegerPref extends IntegerPref {

    public MaxIntegerPref( Prefs prefs, String key, Integer defaultValue ) {
        super( prefs, key, defaultValue );
    }

    @Override
    public Integer set( Integer value ) {
        int oldValue = get();
        // Example: with 10 stored, set(7) returns 10 without writing, and set(12) writes and
        // returns 12.
        return oldValue >= value ? oldValue : super.set( value );
    }

}
