/*
 * Checks Bundler, which saves runs of ints, booleans, floats and Bundlee objects into a Bundle
 * under a prefix and reads them back in the order they were saved. Reading past the saved values
 * throws.
 */
package name.belvilia.andutil.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundlerTest {
    /** A game object that keeps its position in a Bundle. */
    static class Ship implements Bundlee {
        /**
         * The only state saved and restored, under the key "x".
         */
        int mX;

        Ship(int aX) {
            mX = aX;
        }

        @Override
        public Bundle toBundle() {
            Bundle state = new Bundle();
            state.putInt("x", mX);
            return state;
        }

        @Override
        public void restoreState(Bundle aState) {
            mX = aState.getInt("x");
        }
    }

    @Test
    public void savedValuesComeBackInOrder() {
        Bundle state = new Bundle();
        // All values are saved under the "game" prefix, which the Bundler reading them must use.
        Bundler.saveInts("game", state, 3, -7);
        Bundler.saveBools("game", state, true, false);
        Bundler.saveFloats("game", state, 1.5f);
        // The null in the middle is saved as an empty slot, so the object restored in that
        // position keeps its own state.
        Bundler.saveBundleables("game", state, new Ship(10), null, new Ship(30));
        // Values under another prefix do not disturb the "game" sequence.
        Bundler.saveInts("other", state, 99);

        Bundler bundler = new Bundler("game", state);
        assertEquals(3, bundler.nextInt());
        assertEquals(-7, bundler.nextInt());
        assertTrue(bundler.nextBool());
        assertFalse(bundler.nextBool());
        assertEquals(1.5f, bundler.nextFloat(), 0f);
        Ship first = new Ship(0);
        Ship second = new Ship(5);
        Ship third = new Ship(0);
        // Objects are restored by position: second keeps its 5 because the saved slot was null.
        bundler.restoreBundleables(first, second, third);
        assertEquals(10, first.mX);
        assertEquals(5, second.mX);
        assertEquals(30, third.mX);
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void readingPastTheSavedValuesThrows() {
        Bundle state = new Bundle();
        Bundler.saveInts("game", state, 1);
        Bundler bundler = new Bundler("game", state);
        bundler.nextInt();
        // Only one int was saved, so the second read runs past the end.
        bundler.nextInt();
    }
}
