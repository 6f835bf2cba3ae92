/*
 * Tests the share flow from the day screen end to end. The share button opens ShareDialog, whose
 * share button starts a chooser for a result with request code 1000, and the chooser wraps an
 * ACTION_SEND intent. With a working media store the screenshot goes as a JPEG stream; with one
 * that refuses inserts, only text is sent. The sharer holds the screenshot until the chooser's
 * result arrives, and reflection reads it from private fields.
 */
package com.htc.sample.getsmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.htc.sample.camerashare.util.ScreenShotSharer;
import com.htc.sample.getsmobile.AppStart;
import com.htc.sample.getsmobile.HigherHealthApp;
import com.htc.sample.getsmobile.R;
import com.htc.sample.getsmobile.db.Day;

import java.lang.reflect.Field;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SharingTest {
    private final HigherHealthApp mApp = (HigherHealthApp) RuntimeEnvironment.getApplication();

    @Test
    public void shareFromTheDayScreenSendsTheScreenshot() throws Exception {
        // 25 exercise minutes on the 1st of the current month make a month total of 25 points.
        saveFirstOfMonth(25);
        DayViewActivity activity = (DayViewActivity) AppStart.startLauncherActivity();

        Intent send = shareThroughDialog(activity, "This month: 25 points");

        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stream);
        // The screenshot was stored through the media store, so its stream URI has the media
        // store's authority.
        assertEquals(MediaStore.AUTHORITY, stream.getAuthority());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("25 points"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Minutes exercised: 25"));
    }

    @Test
    public void shareFallsBackToTextWhenTheImageCannotBeStored() throws Exception {
        // Registered under MediaStore.AUTHORITY, so inserting the screenshot returns null and the
        // share falls back to text.
        Robolectric.setupContentProvider(RefusingMediaStore.class, MediaStore.AUTHORITY);
        DayViewActivity activity = (DayViewActivity) AppStart.startLauncherActivity();

        // Each test starts with fresh app data and no stored days, so the total is 0.
        Intent send = shareThroughDialog(activity, "This month: 0 points");

        assertEquals("text/plain", send.getType());
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("0 points"));
    }

    @Test
    public void onlyTheChoosersResultRecyclesTheScreenshot() throws Exception {
        DayViewActivity activity = (DayViewActivity) AppStart.startLauncherActivity();
        shareThroughDialog(activity, "This month: 0 points");
        Bitmap screenshot = heldScreenshot(activity);
        assertNotNull(screenshot);

        // 999 is not the chooser's request code, so the bitmap is kept.
        activity.onActivityResult(999, Activity.RESULT_OK, null);
        assertFalse(screenshot.isRecycled());

        // The chooser's code recycles the bitmap whatever the result, even a cancel, and drops the
        // reference.
        activity.onActivityResult(1000, Activity.RESULT_CANCELED, null);
        assertTrue(screenshot.isRecycled());
        assertNull(heldScreenshot(activity));
    }

    /** Opens the share dialog, checks its total and presses share. @return the shared intent */
    private static Intent shareThroughDialog(SharingActivity aActivity, String aTotal) {
        Intent chooser = shareAndTakeChooser(aActivity, aTotal);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent as its EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static Intent shareAndTakeChooser(SharingActivity aActivity, String aTotal) {
        // Uses the day screen's button id, so the activity must have the day screen layout.
        aActivity.findViewById(R.id.day_view_share_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        assertEquals(aTotal, ((TextView) dialog.findViewById(R.id.share_dialog_total)).getText().toString());
        dialog.findViewById(R.id.share_dialog_share_button).performClick();
        // Pressing share dismisses the dialog before the chooser starts.
        assertFalse(dialog.isShowing());
        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                shadowOf(aActivity).getNextStartedActivityForResult();
        // onlyTheChoosersResultRecyclesTheScreenshot depends on this request code.
        assertEquals(1000, started.requestCode);
        return started.intent;
    }

    private static Bitmap heldScreenshot(SharingActivity aActivity) throws Exception {
        // Reads private fields by name, so renaming mSharer or mBitmapToRecycleAfterSharing makes
        // this throw NoSuchFieldException.
        Field sharerField = SharingActivity.class.getDeclaredField("mSharer");
        sharerField.setAccessible(true);
        Field bitmapField = ScreenShotSharer.class.getDeclaredField("mBitmapToRecycleAfterSharing");
        bitmapField.setAccessible(true);
        return (Bitmap) bitmapField.get(sharerField.get(aActivity));
    }

    private void saveFirstOfMonth(int aMinutes) {
        // The current month in the default time zone, moved to its 1st, so the day falls in the
        // month the dialog totals.
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DATE, 1);
        Day day = new Day();
        day.setYear(first.get(Calendar.YEAR));
        day.setDayOfYear(first.get(Calendar.DAY_OF_YEAR));
        day.setExerciseMinutes(aMinutes);
        mApp.getData().days.update(day);
    }

    /** A media store that cannot store images. */
    public static class RefusingMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri aUri, ContentValues aValues) {
            // Returning null is how this provider refuses an insert; its other methods are inert
            // stubs.
            return null;
        }

        @Override
        public Cursor query(Uri aUri, String[] aProjection, String aSelection, String[] aArgs, String aOrder) {
            return null;
        }

        @Override
        public String getType(Uri aUri) {
            return null;
        }

        @Override
        public int delete(Uri aUri, String aSelection, String[] aArgs) {
            return 0;
        }

        @Override
        public int update(Uri aUri, ContentValues aValues, String aSelection, String[] aArgs) {
            return 0;
        }
    }
}
