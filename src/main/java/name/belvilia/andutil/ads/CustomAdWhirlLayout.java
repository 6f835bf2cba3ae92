package name.belvilia.andutil.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlTargeting;

import name.belvilia.andutil.Constants;

/**
 * AdWhirl view that ignores errors thrown while dispatching window focus
 * changes.
 */
public class CustomAdWhirlLayout extends com.adwhirl.AdWhirlLayout {

    /**
     * The context must be an Activity, otherwise the cast throws ClassCastException.
     */
    public CustomAdWhirlLayout(Context context, AttributeSet attrs) {
        super((Activity) context, attrs);

        init(context);
    }

    private void init(Context context) {
        // Maximum ad size of 320x52 dp.
        final int diWidth = 320;
        final int diHeight = 52;

        // The density is used for the dp to pixel conversion.
        float density = getResources().getDisplayMetrics().density;

        // Converts dp to pixels, e.g. density 1.5 gives a 480x78 px maximum.
        setMaxWidth((int) (diWidth * density));
        setMaxHeight((int) (diHeight * density));

        // Set the test mode to true so that test ads get delivered instead of
        // real ads. Do this before testing.
        AdWhirlTargeting.setTestMode(Constants.EXTRA_ERROR_CHECKING);

        // Keywords are set through static AdWhirlTargeting, so they apply to every layout.
        Context application = context.getApplicationContext();
        if (application instanceof AdWhirlApp) {
            AdWhirlApp app = (AdWhirlApp) application;
            AdWhirlTargeting.setKeywords(app.getAdWhirlKeywords());
        }
    }

    /**
     * Any Throwable from the ad view while focus changes is swallowed.
     */
    @Override
    public void dispatchWindowFocusChanged(boolean aHasFocus) {
        try {
            super.dispatchWindowFocusChanged(aHasFocus);
        } catch (Throwable throwable) {
            // Errors from the ad view during focus changes are ignored.
        }
    }
}
