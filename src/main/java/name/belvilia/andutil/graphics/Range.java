/*
 * An integer interval that yields random values from min up to max, with max excluded.
 */
package name.belvilia.andutil.graphics;

import java.util.Random;

import name.belvilia.andutil.util.MathUtil;

public class Range {
	public final int min; 
	public final int max;
	public final int length;
	
	public Range(int min, int max) {
		this.min = min;
		this.max = max;
		this.length = max - min;
	}
	
	/**
	 * nextInt(run) returns 0 to run-1, so the result never reaches max. The zero-length case
	 * returns min directly because nextInt(0) throws. A max below min also makes nextInt throw.
	 */
	public int random(Random source) {
		int run = max - min;
		if (run == 0) {
			return min;
		} else {
			return min + source.nextInt(run);
		}
	}
	
	/**
	 * Uses the shared MathUtil.RANDOM source.
	 */
	public int random() {
		return random(MathUtil.RANDOM);
	}
	
	public static class Uniform extends Range {
		public Uniform(int value) {
			super(value, value);
		}
		
		@Override
		public int random() {
			return min;
		}
	}
}
