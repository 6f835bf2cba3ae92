package name.belvilia.andutil.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.Date;

import name.belvilia.andutil.util.ALog;
import name.belvilia.andutil.util.ManifestReader;
import name.belvilia.andutil.util.StringUtil;

/**
 * An uncaught exception submitter.
 */
public class AndUtilUncaughtExceptionSubmitter implements UncaughtExceptionHandler {
    /**
     * Wraps the current default handler. The instanceof check stops repeated calls from wrapping
     * this handler inside itself.
     */
    static public void add(Context context) {
        // Gets the default exception handler.
        UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        // Creates a new exception handler and adds it as the default.
        if (!(defaultHandler instanceof AndUtilUncaughtExceptionSubmitter)) {
            UncaughtExceptionHandler submitHandler = new AndUtilUncaughtExceptionSubmitter(context,
                    defaultHandler);
            Thread.setDefaultUncaughtExceptionHandler(submitHandler);
        }
    }

    private final UncaughtExceptionHandler mOriginal;

    private final Context mContext;

    /**
     * Built only through add(), which keeps the previous default handler for chaining. That
     * handler may be null.
     */
    private AndUtilUncaughtExceptionSubmitter(Context context, UncaughtExceptionHandler original) {
        mOriginal = original;
        mContext = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ALog.m(ex);

        // Stores the device's current build number.
        // Stores the app's package name and versionName.
        // Stores the timestamp.
        // Stores the uncaught error's stack trace.

        String trace = Log.getStackTraceString(ex);
        // This hash is what IgnorableExceptions matches against its list of known traces.
        String hash = StringUtil.getMD5Hash(trace);
        // An empty trace is never ignored.
        boolean ignored = !StringUtil.isEmpty(trace)
                && IgnorableExceptions.isIgnorable(hash, thread, trace, mContext);

        Bundle crashData = new Bundle();
        crashData.putString("build", BuildInfo.value(mContext));
        crashData.putString("version", ManifestReader.getPackageAndVersionName(mContext));
        crashData.putLong("time", new Date().getTime());
        crashData.putString("thread", thread.getName());
        crashData.putString("trace", trace);
        crashData.putBoolean("ignored", ignored);
        crashData.putString("hash", hash);

        // The report goes to a service, so the network post happens on the service's worker thread
        // and not in this handler.
        Intent crashServiceIntent = new Intent(mContext, CrashReportingService.class);
        crashServiceIntent.putExtra(CrashReportingService.CRASH_DATA_EXTRA_KEY, crashData);
        mContext.startService(crashServiceIntent);

        // Sends the exception to the original handler.
        if (!ignored && mOriginal != null) {
            mOriginal.uncaughtException(thread, ex);
        }
    }
}
