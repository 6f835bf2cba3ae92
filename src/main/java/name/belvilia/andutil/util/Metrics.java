/*
 * Sends activity lifecycle events and custom events to Flurry Analytics under the API key given at
 * construction.
 */
package name.belvilia.andutil.util;

import android.app.Activity;

import com.flurry.android.FlurryAgent;

import java.util.Map;

public class Metrics {

    private final String mApi;

    public Metrics(final String api) {
        mApi = api;
    }

    public void trackActivityStart(final Activity activity) {
        FlurryAgent.onStartSession(activity, mApi);
        // Events are named from the activity's simple class name, for example "MainActivity
        // Started.", and the start event is sent after the session opens.
        FlurryAgent.onEvent(getActivityEventName(activity, " Started."), null);
    }

    private String getActivityEventName(final Activity activity, final String suffix) {
        String activityName = activity.getClass().getSimpleName();
        String eventName = activityName + suffix;
        return eventName;
    }

    public void trackActivityStop(final Activity activity) {
        // The stop event is sent before the session ends, so it falls inside that session.
        FlurryAgent.onEvent(getActivityEventName(activity, " Stopped."), null);
        FlurryAgent.onEndSession(activity);
      
    }
    
    public void trackEvent(final String eventName, final Map<String, String> data) {
        FlurryAgent.onEvent(eventName, data);
    }

}
