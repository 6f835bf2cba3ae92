/*
 * Stand-in for ActionBarSherlock's SherlockActivity: a plain Activity whose support action bar is
 * the platform's.
 */
package com.actionbarsherlock.app;

import android.app.Activity;

public class SherlockActivity extends Activity {
    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
