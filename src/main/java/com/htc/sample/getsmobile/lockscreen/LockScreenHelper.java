/*
 * Both methods build the same security-settings intent. enable asks the package manager whether
 * any activity handles it, and openLockScreenChooser starts it.
 */
package com.htc.sample.getsmobile.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * The lock screen is picked in the device's own security settings; this only opens them.
 */
public class LockScreenHelper {
    private static Intent getLockScreenChooserIntent() {
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        // A dialog's context may start it, so it needs a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @return true when the device has an activity that picks the lock screen.
     */
    public static boolean enable(Context aContext) {
        return getLockScreenChooserIntent().resolveActivity(aContext.getPackageManager()) != null;
    }

    /**
     * Check enable first, because startActivity throws ActivityNotFoundException when no activity
     * resolves the intent.
     */
    public static void openLockScreenChooser(Context aContext) {
        aContext.startActivity(getLockScreenChooserIntent());
    }
}
