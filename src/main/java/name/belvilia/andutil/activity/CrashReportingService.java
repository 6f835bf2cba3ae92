/*
 * Receives a crash Bundle through an intent and posts it, converted by HttpUtil.createPostData, to
 * a fixed server URL on the IntentService worker thread.
 */
package name.belvilia.andutil.activity;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import name.belvilia.andutil.util.ALog;
import name.belvilia.andutil.util.HttpUtil;

public class CrashReportingService extends IntentService {
    /**
     * Callers must put the crash Bundle under this key; a Bundle under any other key leaves the
     * service with nothing to send.
     */
    public final static String CRASH_DATA_EXTRA_KEY = "name.belvilia.andutil.activity."
            + "CrashReportingService.CRASH_DATA";

    private static final String SERVER_URL = "http://scores.example/andutil_score_server/submit_exception.php";

    public CrashReportingService() {
        super("CrashReportingService");
    }

    /**
     * Each missing layer (the intent, its extras, or the Bundle under CRASH_DATA_EXTRA_KEY) is
     * logged as an error and the intent is dropped, so nothing is posted without crash data.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        ALog.m(intent);

        String postData;
        if (intent == null) {
            ALog.e(null, "Missing intent.");
        } else {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                ALog.e(null, "Missing extras.");
            } else {
                Bundle crashData = extras.getBundle(CRASH_DATA_EXTRA_KEY);
                if (crashData == null) {
                    ALog.e(null, "Missing crash data extra.");
                } else {
                    postData = HttpUtil.createPostData(crashData);
                    HttpUtil.httpPost(SERVER_URL, postData);
                }
            }
        }
    }
}
