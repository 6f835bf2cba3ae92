/*
 * Shows and dismisses dialogs, given either as Dialog objects or as managed dialog ids on an
 * Activity, skipping null arguments and swallowing the one exception type each call catches.
 */
package name.belvilia.andutil.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.WindowManager;

public class DialogUtil {
    
    public static void safeDismiss(final Dialog dialog) {
        if (dialog != null) {
            // Dismiss is tried only while the dialog is showing, and an IllegalArgumentException
            // from it is dropped.
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // Ignored.
                }
            }
        }
    }
    
    public static void safeDismiss(Activity activity, int dialogId) {
        if (activity != null) {
            try {
                activity.dismissDialog(dialogId);
            } catch (IllegalArgumentException e) {
                // Ignored.
            }
        }
    }
    
    public static void safeShow(final Dialog dialog) {
        if (dialog != null) {
            // A WindowManager.BadTokenException, thrown when the window token is no longer valid,
            // is dropped, so the dialog simply does not appear.
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                // Ignored.
            }
        }
    }
    
    public static void safeShow(Activity activity, int dialogId) {
        if (activity != null) {
            try {
                activity.showDialog(dialogId);
            } catch (WindowManager.BadTokenException e) {
                // Ignored.
            }
        }
    }
}
