/*
 * Exercises small Android helpers under Robolectric: manifest and installer lookups, connectivity
 * and SDK level checks, thread priority, retrying setContentView after OutOfMemoryError, click
 * listeners that start or finish activities, guarded dialog calls, bitmaps without density and
 * form encoding. Most assertions depend on the Robolectric defaults, such as the test manifest's
 * package and version and an active network.
 */
package name.belvilia.andutil.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Process;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AndroidHelpersTest {
    private final Application mApp = RuntimeEnvironment.getApplication();

    /** An activity whose first setContentView calls run out of memory. */
    public static class LowMemoryActivity extends Activity {
        /**
         * How many upcoming setContentView calls throw, counted down with each call.
         */
        int mFailures;

        @Override
        public void setContentView(int layoutResID) {
            // The post-decrement compares before counting down: with 1, the first call sees 1 and
            // throws, and the next sees 0 and goes through.
            if (mFailures-- > 0) {
                throw new OutOfMemoryError();
            }
            super.setContentView(layoutResID);
        }
    }

    @Test
    public void manifestReader() {
        assertEquals("1.0", ManifestReader.getVersionName(mApp));
        assertEquals("1.0", ManifestReader.getShortVersionName(mApp));
        assertEquals("com.htc.sample.getsmobile", ManifestReader.getPackageName(mApp));
        // A null context falls back to "unknown" instead of throwing.
        assertEquals("unknown", ManifestReader.getPackageName(null));
        assertEquals("com.htc.sample.getsmobile:1.0", ManifestReader.getPackageAndVersionName(mApp));

        assertFalse(ManifestReader.installedByRecentGooglePlay(mApp));
        // Recording the Play Store package as installer is what turns the check true.
        mApp.getPackageManager().setInstallerPackageName(mApp.getPackageName(), "com.android.vending");
        assertTrue(ManifestReader.installedByRecentGooglePlay(mApp));
    }

    @Test
    public void connectionAndVersion() {
        // Robolectric starts with an active network, and removing it makes the check false.
        assertTrue(ConnectionUtil.isOnline(mApp));
        shadowOf((ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(ConnectionUtil.isOnline(mApp));

        // These pin the emulated SDK level at 35: both comparisons are strict, so 35 is neither
        // earlier nor later than itself.
        assertTrue(VersionUtil.isEarlierThan(36));
        assertFalse(VersionUtil.isEarlierThan(35));
        assertTrue(VersionUtil.isLaterThan(34));
        assertFalse(VersionUtil.isLaterThan(35));
    }

    @Test
    public void displayPriorityIsOnlyRaised() {
        // Starts from the normal priority 0 so the change below is visible.
        Process.setThreadPriority(0);
        ProcessUtil.SET_URGENT_DISPLAY_PRIORITY.run();
        assertEquals(Process.THREAD_PRIORITY_DISPLAY, Process.getThreadPriority(Process.myTid()));

        // ensurePriority returns true and leaves the priority at THREAD_PRIORITY_DISPLAY.
        assertTrue(ProcessUtil.ensurePriority(Process.THREAD_PRIORITY_URGENT_DISPLAY, Process.THREAD_PRIORITY_DISPLAY));
        assertEquals(Process.THREAD_PRIORITY_DISPLAY, Process.getThreadPriority(Process.myTid()));
    }

    @Test
    public void contentViewIsRetriedOnceAfterRunningOutOfMemory() {
        // Only create runs, so the first setContentView call is the one made below.
        LowMemoryActivity activity = Robolectric.buildActivity(LowMemoryActivity.class).create().get();
        activity.mFailures = 1;
        // One failure: the retry succeeds and the layout's text1 view exists.
        MemoryUtil.retryingSetContentView(activity, android.R.layout.simple_list_item_1);
        assertTrue(activity.findViewById(android.R.id.text1) != null);

        // Two failures: the retry fails too, and the OutOfMemoryError comes back wrapped as a
        // RuntimeException's cause.
        activity.mFailures = 2;
        try {
            MemoryUtil.retryingSetContentView(activity, android.R.layout.simple_list_item_1);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof OutOfMemoryError);
        }
    }

    @Test
    public void activityClickStartsThenFinishes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With both flags true, the click starts the target with FLAG_ACTIVITY_CLEAR_TOP and
        // finishes the current activity.
        new ButtonUtil.ActivityClick(activity, LowMemoryActivity.class, true, true).onClick(null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LowMemoryActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener from finish only finishes and starts nothing.
        ButtonUtil.finish(other).onClick(null);
        assertNull(shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }

    @Test
    public void dialogsShowAndDismissSafely() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        DialogUtil.safeShow(dialog);
        assertTrue(dialog.isShowing());
        DialogUtil.safeDismiss(dialog);
        assertFalse(dialog.isShowing());
        // Dismissing a dialog id that was never shown, and a null dialog, return without throwing.
        DialogUtil.safeDismiss(activity, 42);
        DialogUtil.safeDismiss(null);

        // The copy of these helpers in the facebook support package behaves the same.
        com.facebook.android.support.DialogUtil.safeShow(dialog);
        assertTrue(dialog.isShowing());
        com.facebook.android.support.DialogUtil.safeDismiss(dialog);
        assertFalse(dialog.isShowing());
        com.facebook.android.support.DialogUtil.safeDismiss(activity, 42);
        com.facebook.android.support.DialogUtil.safeShow((Dialog) null);
    }

    @Test
    public void bitmapsHaveNoDensity() {
        // A density of DENSITY_NONE means the bitmap is not scaled for the screen density when
        // drawn.
        Bitmap created = BitmapUtil.createBitmap(4, 3);
        assertEquals(Arrays.asList(4, 3, Bitmap.DENSITY_NONE), Arrays.asList(created.getWidth(), created.getHeight(),
                created.getDensity()));
        Bitmap decoded = BitmapUtil.decodeResource(mApp.getResources(), android.R.drawable.ic_delete);
        assertEquals(Bitmap.DENSITY_NONE, decoded.getDensity());
    }

    @Test
    public void postDataIsEncoded() {
        assertEquals("", HttpUtil.encode(null));
        // Space becomes "+", "&" and "=" are escaped, and é is sent as its two UTF-8 bytes.
        assertEquals("x+y%26z%3D%C3%A9", HttpUtil.encode("x y&z=é"));

        Bundle data = new Bundle();
        data.putString("name", "a b");
        data.putInt("score", 7);
        data.putString("none", null);
        // Compared as sets because Bundle key order is not fixed; a null value gives an empty
        // right side.
        assertEquals(new HashSet<String>(Arrays.asList("name=a+b", "score=7", "none=")),
                new HashSet<String>(Arrays.asList(HttpUtil.createPostData(data).split("&"))));
        assertEquals("", HttpUtil.createPostData(new Bundle()));
    }
}
