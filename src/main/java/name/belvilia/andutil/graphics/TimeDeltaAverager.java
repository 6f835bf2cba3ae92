/*
 * Averages the last 10 frame-time deltas with a ring buffer of samples.
 */
package name.belvilia.andutil.graphics;

import name.belvilia.andutil.util.MathUtil;

public class TimeDeltaAverager {
	
	private int[] mSamples = new int[10];
	private boolean firstUpdate = true;
	
	private int mNextIndex = 0;
	private int mTimeDeltaMS;
	
	public void update(int timeDeltaMS) {
		// Filling every slot with the first sample makes the average start at that value rather
		// than being diluted by zeros.
		if (firstUpdate) {
			for (int i = 0; i < mSamples.length; ++i) {
				mSamples[i] = timeDeltaMS;
			}
			firstUpdate = false;
		} else {
			mSamples[mNextIndex] = timeDeltaMS;
			mNextIndex = (mNextIndex + 1) % mSamples.length;
		}

		int sum = MathUtil.sum(mSamples);
		// Adding half the sample count rounds to nearest. For example, a sum of 165 gives
		// (165+5)/10 = 17.
		int roundableSum = sum + (mSamples.length / 2);
		mTimeDeltaMS = roundableSum / mSamples.length;
	}

	public int getTimeDeltaMS() {
		return mTimeDeltaMS;
	}
}
