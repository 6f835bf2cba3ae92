/*
 * Long preference whose set only writes a value above the stored one.
 */
package name.belvilia.andutil.prefs;

public class MaxLongPref extends LongPref {

    public MaxLongPref( Prefs prefs, String key, Long defaultValue ) {
        super( prefs, key, defaultValue );
    }

    @Override
    public Long set( Long value ) {
        Long oldValue = get();
        // With no stored value and a null default, oldValue is null and the value is written.
        return oldValue != null && oldValue >= value ? oldValue : super.set( value );
    }
    
}
