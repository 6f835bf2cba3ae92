/*
 * Holds an RGB colour as three 16.16 fixed-point fractions converted from components in the range
 * 0 to 255.
 */
package name.belvilia.andutil.graphics;

public class ColorInts {
	private static final int FIXED_255 = 255 << 16;
	public int r,g,b;
	
	private ColorInts(int r255, int g255, int b255) {
		// Shifting left by 32 and dividing by 255<<16 gives c/255 in 16.16 format, so 255 becomes
		// 65536, which is 1.0.
		r = (int) (((long) r255 << 32) / FIXED_255);
		g = (int) (((long) g255 << 32) / FIXED_255);
		b = (int) (((long) b255 << 32) / FIXED_255);
	}
}
