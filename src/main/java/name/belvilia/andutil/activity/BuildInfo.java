/*
 * Returns the platform's Build.DISPLAY string, which is fixed for the device's installed build.
 */
package name.belvilia.andutil.activity;

import android.content.Context;
import android.os.Build;

public class BuildInfo {
    /**
     * @return the device's build number, as the settings' About screen shows it.
     */
    public static String value(Context context) {
        return Build.DISPLAY;
    }
}
