package name.belvilia.andutil.util;

import android.os.Process;
import android.util.Log;

public class ProcessUtil {
	/**
	 * Posted to a thread so that the thread raises its own priority.
	 */
	public static final Runnable SET_URGENT_DISPLAY_PRIORITY = new Runnable() {
		
		@Override
		public void run() {
			ensureDisplayPriority();
		}
	};

	/**
	 * Raises the thread priority to requested if the current one is numerically greater.
	 * 
	 * @return false if setting the priority failed
	 */
	public static boolean ensurePriority(int current, int requested) {
		boolean success = true;
		// On Android a numerically lower value is a higher priority, so this only ever raises it.
		if(current > requested) {
			try {
				Process.setThreadPriority(requested);
			} catch(Exception e) {
				Log.e("AndUtil", "ProcessUtil#setThreadPriority: error setting high priority to improve frame rate: " + requested, e);
				success = false;
			}
		}

		return success;
	}

	public static void ensureDisplayPriority() {
		int priority = Process.getThreadPriority(Process.myTid());
		boolean success = ensurePriority(priority, Process.THREAD_PRIORITY_DISPLAY);

		if(!success) { // Fall back to one step above the current priority.
			// One step more urgent than the current value.
			ensurePriority(priority, priority - 1);
		}
	}
}
