package name.belvilia.andutil.activity;

import android.app.Application;

/**
 * An application that adds the uncaught exception handler to report exceptions
 * to the server.
 */
public class ExceptionReportingApp extends Application {
    /**
     * The handler is installed before super.onCreate, so an exception thrown there is also
     * reported. The Application context lives as long as the process.
     */
    @Override
    public void onCreate() {
        // Adds the handler.
        AndUtilUncaughtExceptionSubmitter.add(this);

        super.onCreate();
    }
}
