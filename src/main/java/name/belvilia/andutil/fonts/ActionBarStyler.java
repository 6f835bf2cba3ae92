/*
 * Applies a caller-supplied text action to every text view under an activity's window decor view
 * and can turn on the action bar's home-as-up button. Both constructors capture the support action
 * bar and the decor view up front. The text views styled are whichever are in the decor view
 * hierarchy at the moment style is called.
 */
package name.belvilia.andutil.fonts;

import android.view.View;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.app.SherlockListActivity;

public class ActionBarStyler {
    private final ActionBar mBar;
    public final View mDecorView;

    public ActionBarStyler(SherlockListActivity aActivity) {
        mBar = aActivity.getSupportActionBar();
        mDecorView = aActivity.getWindow().getDecorView();
     }

    public ActionBarStyler(SherlockActivity aActivity) {
        mBar = aActivity.getSupportActionBar();
        mDecorView = aActivity.getWindow().getDecorView();
    }
    
    /**
     * With aDisplayHome false only the text action runs, and the bar's display options are left as
     * they were.
     */
    public void style(boolean aDisplayHome, FontUtil.TextViewAction aAction) {
        FontUtil.adjustAllContainedTextViews(mDecorView, aAction);
        if (aDisplayHome) {
            // The mask limits the change to the show-home flag, so other display options stay
            // intact.
            mBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME, ActionBar.DISPLAY_SHOW_HOME);
            mBar.setHomeButtonEnabled(true);
            mBar.setDisplayShowHomeEnabled(true);
            mBar.setDisplayHomeAsUpEnabled(true);
        }
    }

}
