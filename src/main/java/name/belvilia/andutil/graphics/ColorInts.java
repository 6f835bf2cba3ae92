package name.belvilia.andutil.graphics;

public class ColorInts {
	/**
	 * This is 255 in 16.16 fixed point, which is 16711680.
	 */
	private static final int FIXED_255 = 255 << 16;
	public int r,g,b;
	
	private ColorInts(int r255, int g255, int b255) {
		r = (r255 << 16) / FIXED_255;
		g = (g255 << 16) / FIXED_255;
		b = (b255 << 16) / FIXED_255;
	}
}
