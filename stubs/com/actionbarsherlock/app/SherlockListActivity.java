/*
 * Stand-in for ActionBarSherlock's SherlockListActivity: a plain ListActivity whose support
 * action bar is the platform's.
 */
package com.actionbarsherlock.app;

import android.app.ListActivity;

public class SherlockListActivity extends ListActivity {
    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
