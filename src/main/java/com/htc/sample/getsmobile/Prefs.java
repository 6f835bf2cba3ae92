/*
 * Holds two persisted boolean flags as BooleanPref fields bound to this object, each under a fixed
 * key with false as its default; the getters and setters only pass through to those fields.
 */
package com.htc.sample.getsmobile;

import android.content.Context;

import name.belvilia.andutil.prefs.BooleanPref;

/**
 * The app's flags, kept in the default SharedPreferences. Both start false.
 */
public class Prefs extends name.belvilia.andutil.prefs.Prefs {
    /**
     * The key strings are what gets stored, so renaming one makes an existing install read the
     * default false again.
     */
    private final BooleanPref mShowedLockScreenDialog = new BooleanPref(this,
            "com.htc.sample.getsmobile.Prefs.SHOWED_LOCK_SCREEN_DIALOG", false);
    private final BooleanPref mUpgradedToDatabase = new BooleanPref(this,
            "com.htc.sample.getsmobile.Prefs.UPGRADED_TO_DATABASE", false);

    public Prefs(Context aContext) {
        super(aContext);
    }

    public boolean getShowedLockScreenDialog() {
        return mShowedLockScreenDialog.get();
    }

    public void setShowedLockScreenDialog(boolean aShowed) {
        mShowedLockScreenDialog.set(aShowed);
    }

    public boolean getUpgradedToDatabase() {
        return mUpgradedToDatabase.get();
    }

    public void setUpgradedToDatabase(boolean aUpgraded) {
        mUpgradedToDatabase.set(aUpgraded);
    }
}
