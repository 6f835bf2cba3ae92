/*
 * Round-trips a game-state Bundle through SaveFileUtil's save file in the Robolectric application,
 * checking that a nested Bundle survives and that loading gives null once the file is cleared.
 */
package name.belvilia.andutil.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveFileUtilTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void savedStateLoadsBackWithNestedBundles() {
        Bundle player = new Bundle();
        player.putInt("x", 12);
        Bundle state = new Bundle();
        state.putString("level", "cave");
        state.putBundle("player", player);

        SaveFileUtil.saveGameStateToFile(mContext, state);
        Bundle loaded = SaveFileUtil.loadGameStateFromFile(mContext);

        assertEquals("cave", loaded.getString("level"));
        assertEquals(12, loaded.getBundle("player").getInt("x"));

        // Clearing comes after the checks because it removes the saved state; with nothing saved,
        // loading is expected to give null rather than an empty Bundle.
        SaveFileUtil.clearSaveGameFile(mContext);
        assertNull(SaveFileUtil.loadGameStateFromFile(mContext));
    }
}
