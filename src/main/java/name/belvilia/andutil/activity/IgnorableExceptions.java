/*
 * Decides whether an uncaught exception counts as ignorable, using the crashing thread's name,
 * text in the stack trace and a fixed list of trace hashes. Checks run in order: webview thread
 * names first, then known third-party thread and trace markers, then the hash list, and the first
 * match decides.
 */
package name.belvilia.andutil.activity;

import android.content.Context;

public class IgnorableExceptions {
    private static String[] IGNORABLE_STACK_TRACE_HASHES = { "CD7FD2615F1EFE7CC95E961F840F025A",
            "64EA26C47F7570647C3D044138BB2CB1", "0EB6EE6F185C6B28E1CE5173C5045EF5" };

    private static final String WEBVIEW_THREAD_NAME = "WebViewCoreThread";

    private static final String MAIN_THREAD_NAME = "main";

    private static final String APPFLOOD_THREAD_PREFIX = "Thread-";

    private static final String APPFLOOD_STACK_CONTAINS = "com.papaya.cross.promotion";

    private static final String CHARTBOOST_THREAD_PREFIX = "AsyncTask";

    private static final String CHARTBOOST_STACK_CONTAINS = "CBAPIConnection";

    private static final String WEBVIEW_THREAD_NAME_2 = "WebViewWorkerThread";

    private static final String WEBVIEW_THREAD_NAME_3 = "CookieSyncManager";

    private static final String CHARTBOOST_STACK_CONTAINS2 = CHARTBOOST_STACK_CONTAINS
            + ".doInBackground";

    public static boolean isIgnorable(String thrownStackTraceHash, Thread thread, String trace,
            Context context) {
        // Starts true so the first two branches only need to leave it alone; the last branch
        // clears it before checking hashes.
        boolean isIgnorable = true;

        // A null thread is given an empty name, which matches none of the names or prefixes.
        String threadName = thread == null ? "" : thread.getName();

        if (threadName.equals(WEBVIEW_THREAD_NAME) || threadName.equals(WEBVIEW_THREAD_NAME_2)
                || threadName.equals(WEBVIEW_THREAD_NAME_3)) {
            // Crashes on webview threads are ignored after the webview databases are deleted; any
            // failure while deleting is swallowed so the result stays true.
            try {
                context.deleteDatabase("webview.db");
                context.deleteDatabase("webviewCache.db");
            } catch (Throwable throwable) {
                // Failures while deleting the webview databases are ignored.
            }
        }
        else if ((threadName.startsWith(APPFLOOD_THREAD_PREFIX) && trace != null && trace
                .contains(APPFLOOD_STACK_CONTAINS))
                || (threadName.startsWith(CHARTBOOST_THREAD_PREFIX)
                        && trace != null && trace.contains(CHARTBOOST_STACK_CONTAINS))
                || (trace != null && trace.contains(CHARTBOOST_STACK_CONTAINS2))
                || (!MAIN_THREAD_NAME.equals(thread.getName())
                        && trace.contains("com.millennialmedia.android.MMAdViewController"))) {
            // Known Appflood, Chartboost and Millennial Media errors get
            // ignored.
        } else {
            isIgnorable = false;
            // Hashes compare by exact, case-sensitive string equality, so the caller's hash must
            // use the same format as the listed entries.
            if (thrownStackTraceHash != null) {
                for (String hash : IGNORABLE_STACK_TRACE_HASHES) {
                    if (hash.equals(thrownStackTraceHash)) {
                        isIgnorable = true;
                        break;
                    }
                }
            }
        }

        return isIgnorable;
    }
}
