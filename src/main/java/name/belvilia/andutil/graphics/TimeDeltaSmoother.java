package name.belvilia.andutil.graphics;

public class TimeDeltaSmoother {
	
	private static final int TOTAL_WEIGHT = 10;
	private static final int PREVIOUS_AVERAGE_WEIGHT = TOTAL_WEIGHT - 1;
	private static final int RESTART_DISTANCE_MS = 5;
	
	private boolean firstUpdate = true;
	
	private int mSmoothedTimeDeltaMS;
	
	private boolean overRestartDistance(int currentDelta) {
		// A gap of exactly 5 ms is still blended.
		return Math.abs(currentDelta - mSmoothedTimeDeltaMS) > RESTART_DISTANCE_MS;
	}
	
	/** Takes a value to smooth
	 * 
	 * If the next value is greater than RESTART_DISTANCE_MS away from the current value,
	 * smoothing restarts from the next value.
	 * @param timeDeltaMS the value to smooth
	 */
	public void update(int timeDeltaMS) {
		if (firstUpdate || overRestartDistance(timeDeltaMS)) {
			mSmoothedTimeDeltaMS = timeDeltaMS;
			firstUpdate = false;
			return;
		}

		// The old value weighs 9 parts and the new one 1, rounded; for example, 16 then 20 gives
		// (144 + 20 + 5) / 10 = 16.
		int weightedSampleTotal = (mSmoothedTimeDeltaMS * PREVIOUS_AVERAGE_WEIGHT) + timeDeltaMS;
		int roundableSmoothedTotal = weightedSampleTotal + (TOTAL_WEIGHT / 2);
		mSmoothedTimeDeltaMS = roundableSmoothedTotal / TOTAL_WEIGHT;
	}

	public int getTimeDeltaMS() {
		return mSmoothedTimeDeltaMS;
	}
}
