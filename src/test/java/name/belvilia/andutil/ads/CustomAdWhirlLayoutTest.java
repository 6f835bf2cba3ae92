/*
 * Checks that the custom ad layout takes its keywords from the application. The Config annotation
 * makes the activity's application a KeywordsApp, so the cast below holds. The app counts how
 * often it is asked while a layout is built, attached and given window focus.
 */
package name.belvilia.andutil.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = CustomAdWhirlLayoutTest.KeywordsApp.class)
public class CustomAdWhirlLayoutTest {
    public static class KeywordsApp extends Application implements AdWhirlApp {
        /**
         * Times the keywords were requested; read by the test.
         */
        int mAsked;

        @Override
        public String getAdWhirlKeywords() {
            mAsked++;
            return "puzzle";
        }
    }

    @Test
    public void layoutTakesTheAppsKeywords() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        activity.setContentView(content);

        CustomAdWhirlLayout ad = new CustomAdWhirlLayout(activity, Robolectric.buildAttributeSet().build());
        content.addView(ad);
        ad.dispatchWindowFocusChanged(true);

        assertSame(content, ad.getParent());
        // Building, adding and focusing the layout together ask for the keywords exactly once.
        assertEquals(1, ((KeywordsApp) activity.getApplication()).mAsked);
    }
}
