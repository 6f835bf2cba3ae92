/*
 * Compares the device API level, parsed from the Build.VERSION.SDK string, strictly against a
 * given level, so equal levels make both methods return false.
 */
package name.belvilia.andutil.util;

import android.os.Build;

/**
 * Helps verify functionality level of device.
 */
public class VersionUtil {
	public static boolean isEarlierThan(int version) {
		return Integer.parseInt(Build.VERSION.SDK) < version;
	}

	public static boolean isLaterThan(int version) {
		return Integer.parseInt(Build.VERSION.SDK) > version;
	}
}
