/*
 * Keeps a shared count of resumed activities: the host activity adds one to the ForegroundTracker
 * count on each resume and takes one away on each pause.
 */
package name.belvilia.andutil.injection.behaviors;

import android.app.Activity;

import name.belvilia.andutil.activity.ForegroundTracker;
import name.belvilia.andutil.injection.ActivityDelegate;

public class ForegroundCounted extends ActivityDelegate {
    
    @Override
    public void onPause( Activity callingActivity ) {
        ForegroundTracker.INSTANCE.decrementForegroundActivityCount();
    }
    
    @Override
    public void onResume( Activity callingActivity ) {
        ForegroundTracker.INSTANCE.incrementForegroundActivityCount();
    }
    
}
