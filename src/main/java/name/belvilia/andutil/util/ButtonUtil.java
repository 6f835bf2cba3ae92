/*
 * Builds click listeners that start an activity, finish the current one, or both; finish(activity)
 * gives a listener that only closes the activity.
 */
package name.belvilia.andutil.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class ButtonUtil {
  public static ActivityClick finish(final Activity activity) {
    return new ActivityClick(activity, (Intent)null, true, false);
  }

  public static final class ActivityClick implements View.OnClickListener {

    private Activity mActivity;
    private Intent mIntent;
    private boolean mFinish;

    public ActivityClick(final Activity activity, final Intent intent) {
      this(activity, intent, false, false);
    }

    /**
     * clearTop adds the flag to the given Intent object itself, so it needs a non-null intent; the
     * Class constructors always supply one.
     */
    public ActivityClick(final Activity activity, final Intent intent, final boolean finish, final boolean clearTop) {
      mActivity = activity;
      mIntent = intent;
      if (clearTop) {
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      }
      mFinish = finish;
    }

    public ActivityClick(final Activity activity, final Class<?> target,
                                final boolean finish, final boolean clearTop) {
      this(activity, new Intent(activity, target), finish, clearTop);
    }

    public ActivityClick(final Activity activity, final Class<?> target, final boolean finish) {
      this(activity, target, finish, false);
    }

    @Override
    public void onClick(View v) {
      // The intent is started before finish runs, and a null intent, as from finish(), skips the
      // start.
      if (null != mIntent) {
        mActivity.startActivity(mIntent);
      }
      if (mFinish) {
        mActivity.finish();
      }
    }
  }

}
