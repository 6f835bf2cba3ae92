/*
 * Pins the rules by which IgnorableExceptions calls a crash ignorable: by hash, by thread name and
 * by stack trace text.
 */
package name.belvilia.andutil.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IgnorableExceptionsTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void knownThreadsTracesAndHashesAreIgnored() {
        // A known hash matches only in upper case; a null hash skips the hash check.
        assertTrue(ignorable("0EB6EE6F185C6B28E1CE5173C5045EF5", "main", "trace"));
        assertFalse(ignorable("0eb6ee6f185c6b28e1ce5173c5045ef5", "main", "trace"));
        assertFalse(ignorable(null, "main", "trace"));
        // These two thread names are ignorable whatever the trace, even a null one.
        assertTrue(ignorable(null, "WebViewCoreThread", null));
        assertTrue(ignorable(null, "CookieSyncManager", "trace"));
        // Frames from this package, and from the ad view controller below, are ignored only on
        // threads not named main.
        assertTrue(ignorable(null, "Thread-12", "at com.papaya.cross.promotion.X"));
        assertFalse(ignorable(null, "main", "at com.papaya.cross.promotion.X"));
        // CBAPIConnection frames are ignored on any thread, main included.
        assertTrue(ignorable(null, "AsyncTask #2", "at CBAPIConnection.run"));
        assertTrue(ignorable(null, "main", "at CBAPIConnection.doInBackground"));
        assertTrue(ignorable(null, "worker", "at com.millennialmedia.android.MMAdViewController.x"));
        assertFalse(ignorable(null, "main", "at com.millennialmedia.android.MMAdViewController.x"));
    }

    private boolean ignorable(String aHash, String aThread, String aTrace) {
        // Only the thread's name matters here; the thread is never started.
        return IgnorableExceptions.isIgnorable(aHash, new Thread(aThread), aTrace, mContext);
    }
}
