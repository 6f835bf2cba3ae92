package com.facebook.android.support;

import android.app.Activity;
import android.app.Dialog;
import android.view.WindowManager;

/**
 * Null-tolerant wrappers that swallow only the window-state exceptions named in each catch, so
 * callers can show or dismiss without checking whether the window still exists. Any other
 * exception still propagates.
 */
public class DialogUtil {

    /**
     * Safely dismisses a given Dialog object.
     * 
     * @param dialog dialog to dismiss
     */
    public static void safeDismiss(Dialog dialog) {
        // A null dialog is a no-op.
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // Do nothing. This exception only happens when dialog is not
                // attached to the window, and we don't have to do anything
                // after dialog is dismissed.
            }
        }
    }

    /**
     * Safely dismisses a managed dialog held by activity.
     * 
     * @param activity activity holding the dialog
     * @param id dialog id
     */
    public static void safeDismiss(Activity activity, int id) {
        if (activity != null) {
            try {
                // Only IllegalArgumentException is caught. Any other failure reaches the caller.
                activity.dismissDialog(id);
            } catch (IllegalArgumentException e) {
                // Do nothing. This exception only happens when dialog is not
                // attached to the window
            }
        }
    }

    /**
     * Safely shows a given Dialog object.
     * 
     * @param dialog dialog to show
     */
    public static void safeShow(Dialog dialog) {
        if (dialog != null) {
            try {
                // The caller is not told if the dialog was not shown.
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                // Do nothing. This exception happens when the Activity's window
                // is not initialized.
            }
        }
    }

    /**
     * Safely shows a managed dialog attached to activity.
     * 
     * @param activity activity held by the dialog
     * @param id dialog id
     */
    public static void safeShow(Activity activity, int id) {
        if (activity != null) {
            try {
                // As with the dialog overload, a failed show gives the caller no signal.
                activity.showDialog(id);
            } catch (WindowManager.BadTokenException e) {
                // Do nothing. This exception happens when the Activity's window
                // is not initialized.
            }
        }
    }
}
