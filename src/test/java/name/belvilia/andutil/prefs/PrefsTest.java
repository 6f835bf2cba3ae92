/*
 * Exercises the typed preference wrappers against one shared Prefs store on the Robolectric
 * application. Every wrapper is keyed by name, so wrappers built on the same key read and write
 * the same stored value.
 */
package name.belvilia.andutil.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {
    /**
     * An anonymous subclass with no overrides, shared by every wrapper in these tests.
     */
    private final Prefs mPrefs = new Prefs(RuntimeEnvironment.getApplication()) {
    };

    @Test
    public void typedPrefsStoreTheirValues() {
        BooleanPref sound = new BooleanPref(mPrefs, "sound", true);
        // toggle flips the value it reads and returns the new one: the unset default true becomes
        // false.
        assertEquals(false, sound.toggle());
        assertEquals(false, sound.get());
        assertEquals(true, sound.toggle());

        IntegerPref lives = new IntegerPref(mPrefs, "lives", 3);
        assertEquals(Integer.valueOf(4), lives.increment());
        // A second wrapper on "lives" reads the stored 4, not its own default 0, then decrements
        // it to 3.
        assertEquals(Integer.valueOf(3), new IntegerPref(mPrefs, "lives", 0).decrement());

        // With a null default, get gives null until a value is stored.
        LongPref played = new LongPref(mPrefs, "played", null);
        assertNull(played.get());
        played.set(5L);
        assertEquals(Long.valueOf(5), played.get());

        StringPref name = new StringPref(mPrefs, "name", "anon");
        assertEquals("anon", name.get());
        name.set("ann");
        assertEquals("ann", name.get());
    }

    @Test
    public void maxPrefsOnlyEverRaiseTheStoredValue() {
        MaxIntegerPref best = new MaxIntegerPref(mPrefs, "best", 0);
        // set returns the value kept after comparing: 5 beats the default 0, then 3 loses to 5 and
        // 5 stays.
        assertEquals(Integer.valueOf(5), best.set(5));
        assertEquals(Integer.valueOf(5), best.set(3));
        assertEquals(Integer.valueOf(8), best.set(8));
        assertEquals(Integer.valueOf(8), best.get());

        MaxLongPref longest = new MaxLongPref(mPrefs, "longest", 0L);
        longest.set(50L);
        assertEquals(Long.valueOf(50), longest.set(10L));
        assertEquals(Long.valueOf(50), longest.get());
        // A null default counts as no value, so the first set stores 7.
        assertEquals(Long.valueOf(7), new MaxLongPref(mPrefs, "first", null).set(7L));
    }

    @Test
    public void isSetAndRemove() {
        IntegerPref level = new IntegerPref(mPrefs, "level", 1);
        // get would already give the default 1 here, but isSet is false because nothing is stored.
        assertFalse(level.isSet());
        // Storing a value equal to the default still marks the key as set.
        level.set(1);
        assertTrue(level.isSet());
        level.set(7);

        // remove drops the stored 7, so get falls back to the default 1.
        level.remove();
        assertFalse(level.isSet());
        assertEquals(Integer.valueOf(1), level.get());
    }
}
