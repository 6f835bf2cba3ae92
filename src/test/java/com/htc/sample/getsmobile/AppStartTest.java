/*
 * Checks that starting from the launcher creates HigherHealthApp and that the first screen's title
 * is today in "MMMM, d" form.
 */
package com.htc.sample.getsmobile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherShowsTodayAsTitle() throws Exception {
        Activity activity = AppStart.startLauncherActivity();

        assertEquals(HigherHealthApp.class, activity.getApplication().getClass());
        // The expected text is built from the current clock with the default locale: the full
        // month name, a comma, then the unpadded day.
        assertEquals(new SimpleDateFormat("MMMM, d").format(new Date()),
                ((TextView) activity.findViewById(R.id.day_view_title)).getText().toString());
    }
}
