/*
 * Follows a crash from an uncaught exception to a posted report. The app's submitter wraps the
 * default handler and starts the reporting service with the crash data, and the service posts it
 * to a local score server. Started services are only recorded, so tests run the service by hand
 * and then read what the server received.
 */
package name.belvilia.andutil.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scoreserver.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class CrashReportingTest {
    private final Application mApp = RuntimeEnvironment.getApplication();
    private final List<Throwable> mPassedOn = new ArrayList<Throwable>();
    private UncaughtExceptionHandler mPrevious;
    private ScoreServer mServer;

    @Before
    public void setUp() throws Exception {
        // Created before the handlers so the service has somewhere to post; tearDown stops it.
        mServer = new ScoreServer(80);
        mPrevious = Thread.getDefaultUncaughtExceptionHandler();
        // The platform's handler, which the app's submitter passes exceptions on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> mPassedOn.add(ex));
        // Added after the recording handler is installed, so that is the handler the submitter
        // passes exceptions on to.
        AndUtilUncaughtExceptionSubmitter.add(mApp);
    }

    @After
    public void tearDown() {
        // Restores the handler saved in setUp so later tests run with the one they started with.
        Thread.setDefaultUncaughtExceptionHandler(mPrevious);
        mServer.stop();
    }

    @Test
    public void crashReportReachesTheServer() throws Exception {
        crashOn("worker", new IllegalStateException("boom"));
        // The exception still reaches the previous handler exactly once.
        assertEquals(1, mPassedOn.size());

        Intent report = shadowOf(mApp).getNextStartedService();
        // Runs the recorded intent here, synchronously, to make the post.
        Robolectric.buildIntentService(CrashReportingService.class, report).handleIntent();

        Map<String, String> posted = mServer.getCrashReports().get(0);
        assertEquals("worker", posted.get("thread"));
        assertEquals("false", posted.get("ignored"));
        assertTrue(posted.get("trace").contains("IllegalStateException: boom"));
        // The hash is 32 upper-case hex digits.
        assertTrue(posted.get("hash").matches("[0-9A-F]{32}"));
        // version is the package name and the version name joined by a colon.
        assertEquals("com.htc.sample.getsmobile:1.0", posted.get("version"));
        assertTrue(posted.containsKey("build"));
        assertTrue(Long.parseLong(posted.get("time")) > 0);
    }

    @Test
    public void ignorableExceptionIsHeldBack() throws Exception {
        // Exceptions on a thread of this name count as ignorable.
        crashOn("WebViewCoreThread", new NullPointerException());

        // An ignorable exception is not passed on, yet a report is still started, with ignored set
        // to true.
        assertTrue(mPassedOn.isEmpty());
        Intent report = shadowOf(mApp).getNextStartedService();
        assertTrue(report.getBundleExtra(CrashReportingService.CRASH_DATA_EXTRA_KEY).getBoolean("ignored"));
    }

    @Test
    public void serviceWithoutCrashDataPostsNothing() {
        // An intent without the crash data extra is handled without posting anything.
        Robolectric.buildIntentService(CrashReportingService.class,
                new Intent(mApp, CrashReportingService.class)).handleIntent();

        assertTrue(mServer.getCrashReports().isEmpty());
    }

    /**
     * join returns only after the thread has died, and its uncaught exception handler runs before
     * that, so the handlers' effects are visible on return.
     */
    private static void crashOn(String aThreadName, RuntimeException aException) throws InterruptedException {
        Thread thread = new Thread(() -> {
            throw aException;
        }, aThreadName);
        thread.start();
        thread.join();
    }
}
