/*
 * Shows activities built from delegates: an activity adds its delegates in its constructor, and
 * each delegate receives the lifecycle calls the activity gets. A recording delegate logs into a
 * static list, MediaStream sets the volume stream and ForegroundCounted reports to the shared
 * ForegroundTracker. The action bar styler is also checked on a delegating activity. Static state
 * outlives a single test, so tearDown clears both the list and the listener.
 */
package name.belvilia.andutil.injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import name.belvilia.andutil.activity.ForegroundTracker;
import name.belvilia.andutil.fonts.ActionBarStyler;
import name.belvilia.andutil.injection.behaviors.ForegroundCounted;
import name.belvilia.andutil.injection.behaviors.MediaStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DelegationTest {
    /** The lifecycle calls a delegate saw. */
    static final List<String> sCalls = new ArrayList<String>();

    /** A game's screen built on the library. */
    public static class GameActivity extends DelegatingActivity {
        /**
         * Delegates are added in the constructor, before onCreate, so they are in place for the
         * first lifecycle call.
         */
        public GameActivity() {
            delegate(new MediaStream());
            delegate(new ForegroundCounted());
            delegate(new Recorder());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The content view is a single TextView, which the styler test looks for.
            setContentView(new TextView(this));
        }
    }

    public static class GameListActivity extends DelegatingListActivity {
        public GameListActivity() {
            // The list variant takes delegates the same way; here only the volume stream one.
            delegate(new MediaStream());
        }
    }

    /**
     * Records only create, resume and pause; the other lifecycle calls keep ActivityDelegate's
     * behaviour.
     */
    static class Recorder extends ActivityDelegate {
        @Override
        public void onCreate(Activity activity, Bundle savedInstanceState) {
            sCalls.add("onCreate");
        }

        @Override
        public void onResume(Activity activity) {
            sCalls.add("onResume");
        }

        @Override
        public void onPause(Activity activity) {
            sCalls.add("onPause");
        }
    }

    @After
    public void tearDown() {
        sCalls.clear();
        // The tracker is one shared instance, so the listener a test set is removed.
        ForegroundTracker.INSTANCE.setForegroundActivityCountListener(null);
    }

    @Test
    public void delegatesSeeEachCallBeforeThePlatform() {
        List<Integer> counts = new ArrayList<Integer>();
        ForegroundTracker.INSTANCE.setForegroundActivityCountListener(counts::add);
        // setup runs create through resume, which gives the first onCreate and onResume.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();

        // MediaStream made the volume keys control the music stream.
        assertEquals(AudioManager.STREAM_MUSIC, controller.get().getVolumeControlStream());
        controller.pause();
        controller.resume();
        controller.pause();

        // Each lifecycle call reaches the delegate once, in order.
        assertEquals(Arrays.asList("onCreate", "onResume", "onPause", "onResume", "onPause"), sCalls);
        assertEquals(2, counts.size());
        // The listener heard two counts over setup and the pause, resume and pause, and both carry
        // the same value.
        assertEquals(counts.get(0), counts.get(1));
    }

    @Test
    public void listActivityHandsOnToItsDelegates() {
        GameListActivity activity = Robolectric.buildActivity(GameListActivity.class).setup().get();

        assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
    }

    @Test
    public void actionBarStylerStylesEveryTextViewAndShowsUp() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        List<TextView> styled = new ArrayList<TextView>();

        // true asks for the up affordance; each TextView the styler finds is handed to the
        // callback.
        new ActionBarStyler(activity).style(true, styled::add);

        assertTrue(styled.contains(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)));
        int options = activity.getActionBar().getDisplayOptions();
        // Only the two home bits are compared; other display options may also be set.
        assertEquals(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP,
                options & (ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP));
    }
}
