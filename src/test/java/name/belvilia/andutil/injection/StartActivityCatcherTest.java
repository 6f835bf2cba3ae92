/*
 * Checks that StartActivityCatcher hands a started intent to the listener it was built with
 * instead of starting it on the context it wraps.
 */
package name.belvilia.andutil.injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartActivityCatcherTest {
    @Test
    public void startActivityGoesToTheListenerNotTheBase() {
        Application base = RuntimeEnvironment.getApplication();
        List<Intent> caught = new ArrayList<Intent>();
        Intent intent = new Intent(Intent.ACTION_VIEW);

        new StartActivityCatcher(base, caught::add).startActivity(intent);

        assertEquals(1, caught.size());
        assertEquals(intent, caught.get(0));
        // The shadow of the wrapped application records nothing, so the intent never reached the
        // base context.
        assertNull(shadowOf(base).getNextStartedActivity());
    }
}
