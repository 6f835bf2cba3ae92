/*
 * Reports whether the active network is connected or connecting; with no active network,
 * getActiveNetworkInfo gives null and the result is false.
 */
package name.belvilia.andutil.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionUtil {

  public static boolean isOnline(final Context context) {
    ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
    if (networkInfo == null) {
        return false;
    }
    return networkInfo.isConnectedOrConnecting();
}

}
