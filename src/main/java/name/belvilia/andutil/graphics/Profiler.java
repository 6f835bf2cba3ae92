/*
 * Measures a call that is repeatedly bracketed by begin() and end(). It records how long each call
 * runs and the delay between successive begin() calls. After every 60th end(), it keeps only the
 * average delay and clears all other statistics. Calls must alternate begin then end.
 */
package name.belvilia.andutil.graphics;

import android.os.SystemClock;

public class Profiler {
	/**
	 * A single instance shared by all callers.
	 */
	public static final Profiler ONDRAW_PROFILER = new Profiler("onDraw profiler");

	private static final int REPORT_FREQUENCY_CALLS = 60; 
	
	private final String name;
	
	private long lastDelayAverage;
	
	private int callCount;
	private long callStartTime;
	
	private long totalRuntime;
	private long maxRuntime;
	private long minRunTime = Long.MAX_VALUE;
	
	private long totalCallDelay;
	private long maxCallDelay;
	private long minCallDelay = Long.MAX_VALUE;
	
	Profiler(String name) {
		this.name = name;
	}
	
	public void begin() {
		long now = SystemClock.uptimeMillis();
		// A callStartTime of zero means no begin() has happened since construction or reset. The
		// first call therefore records no delay.
		if (0 != callStartTime) {
			long callDelay = (now - callStartTime);
			totalCallDelay += callDelay;
			if (callDelay > maxCallDelay) {
				maxCallDelay = callDelay;
			}
			if (callDelay < minCallDelay) {
				minCallDelay = callDelay;
			}
		}
		callStartTime = now;
		++callCount;
	}
	
	public void end() {
		// Relies on begin() having set callStartTime. If end() comes first, the runtime is
		// measured from zero.
		long callTime = SystemClock.uptimeMillis() - callStartTime;
		totalRuntime += callTime;
		if (callTime > maxRuntime) {
			maxRuntime = callTime;
		}
		if (callTime < minRunTime) {
			minRunTime = callTime;
		}
		if (callCount % REPORT_FREQUENCY_CALLS == 0) {
			report();
		}	
	}
	
	private void report() {
		if (callCount > 1) {
			// n begin() calls after a reset give n-1 delays, so 60 calls give 59. The runtime
			// totals and extremes are discarded by reset() without being read.
			lastDelayAverage = totalCallDelay / (callCount - 1);	
			reset();
		}
	}
	
	public void reset() {
		callCount = 0;
		
		callStartTime = 0;
		
		totalRuntime = 0;
		maxRuntime = 0L;
		minRunTime = Long.MAX_VALUE;
		
		totalCallDelay = 0;
		maxCallDelay = 0L;
		minCallDelay = Long.MAX_VALUE;		
	}
	
	public long getDelayAverage() {
		return lastDelayAverage;
	}
}
