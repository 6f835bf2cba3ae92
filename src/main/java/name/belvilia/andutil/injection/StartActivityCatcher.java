/*
 * Wraps a context so that startActivity(Intent) calls made through it reach a listener rather than
 * the wrapped context.
 */
package name.belvilia.andutil.injection;

import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;

public class StartActivityCatcher extends MutableContextWrapper {
    
    private static final String LOG_TAG = "StartActivityCatcher";
    
    private final Listener mListener;
    
    public StartActivityCatcher( Context base, Listener listener ) {
        super( base );
        mListener = listener;
    }
    
    @Override
    public void startActivity( Intent intent ) {
        // The base context never receives this intent, so launching it, if wanted, is up to the
        // listener.
        mListener.onStartActivity( intent );
    }
    
    public interface Listener {
        void onStartActivity( Intent intent );
    }

}
