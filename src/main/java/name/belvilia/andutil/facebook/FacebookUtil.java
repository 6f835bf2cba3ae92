/*
 * Shows the app's localized Facebook error message to the user as a long-duration toast built from
 * the given context.
 */
package name.belvilia.andutil.facebook;

import android.content.Context;
import android.widget.Toast;

import name.belvilia.andutil.R;

public class FacebookUtil {
    public static void showFacebookErrorToast(Context context) {
        String errorString = context.getString(R.string.facebook_error);
        int time = Toast.LENGTH_LONG;
        Toast toast = Toast.makeText(context, errorString, time);
        toast.show();
    }

}
