package name.belvilia.andutil;

import android.net.Uri;

/**
 * Constants that may be used through out the app.
 */
public class Constants {
    /** The app's logging tag. */
    public static final String TAG = "AndUtil";

    /**
     * Base URL of the score server.
     */
    public static final String SCORE_SERVER = "http://scores.example/andutil_score_server_dev/";

    /** Whether the app will log text. */
    public static final boolean LOG = false;

    /**
     * Compile-time switch for benchmarking code.
     */
    public static final boolean BENCHMARKING = false;

    /**
     * Also drives AdWhirl test mode in CustomAdWhirlLayout.
     */
    public static final boolean EXTRA_ERROR_CHECKING = false;

    /** The minimum fling distance for the HVGA screen resolution. */
    public static final int MIN_FLING_DISTANCE_HVGA = 100;

    public static final Uri NEATO_CODE_WEBSITE_URI =
            Uri.parse("http://website.example/");

    /**
     * Prefixed with the class name so the key cannot clash with other extras.
     */
    public static final String WALL_POST_PARAMS_EXTRA_KEY = Constants.class
            .getName() + ".WALL_POST_PARAMS_EXTRA_KEY";
}
