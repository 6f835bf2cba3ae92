/*
 * Sets an activity's content view, retrying after an OutOfMemoryError with garbage collection
 * requested between attempts.
 */
package name.belvilia.andutil.util;

import android.app.Activity;

public class MemoryUtil {

  private static final int INITIAL_RETRY_COUNT = 2;
  
  public static void retryingSetContentView(Activity activity, int layoutResId) {
    retryingSetContentView(activity, layoutResId, INITIAL_RETRY_COUNT, null);
  }

  private static void retryingSetContentView(final Activity activity,
      final int contentViewResourceId, 
      final int retryCountRemaining,
      final Throwable lastThrowable) {
    
    // Starting from a count of 2, there are at most two attempts: the tries at 2 and 1 fail, then
    // 0 throws a RuntimeException carrying the last OutOfMemoryError as its cause.
    if (0 == retryCountRemaining) {
      throw new RuntimeException("Failed to setContentView.", lastThrowable);
    }
    
    try {
      activity.setContentView(contentViewResourceId);
    } catch (OutOfMemoryError e) {
      ALog.w("Got OOME setting content view. Running GC and retrying.", e);
      
      // Not guaranteed to collect but maybe it will get the job done.
      System.gc();
      System.gc();
      
      retryingSetContentView(activity, contentViewResourceId,
          retryCountRemaining - 1,
          e);
    }
  }
  
}
