/*
 * Checks, under Robolectric, the calls Metrics makes on FlurryAgent by reading back the lines that
 * agent logs under the tag "FlurryAgent". The expected list is therefore the exact order of calls:
 * the session opens before the start event and closes after the stop event.
 */
package name.belvilia.andutil.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MetricsTest {
    @Test
    public void sessionWrapsTheActivitysEvents() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Metrics metrics = new Metrics("KEY");

        metrics.trackActivityStart(activity);
        metrics.trackEvent("level won", Collections.singletonMap("level", "3"));
        metrics.trackActivityStop(activity);

        List<String> sent = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
            sent.add(item.msg);
        }
        // The start and stop events carry no parameters, which the agent prints as null; the
        // custom event's map prints through Map.toString.
        assertEquals(Arrays.asList("onStartSession KEY", "onEvent Activity Started. null",
                "onEvent level won {level=3}", "onEvent Activity Stopped. null", "onEndSession"), sent);
    }
}
