/*
 * Constants and helpers for colours stored as four-byte arrays. Each value 0 to 255 is stored in a
 * signed Java byte that keeps the same bit pattern.
 */
package name.belvilia.andutil.graphics;

public class ColorBytes {
	public static final byte COMPONENT_MAX = intToPseudoUnsignedByte(0xFF);
	public static final byte COMPONENT_MIN = intToPseudoUnsignedByte(0x0);
	public static final byte[] BLACK = { COMPONENT_MIN, COMPONENT_MIN, COMPONENT_MIN, COMPONENT_MAX };
	/**
	 * The fourth entry carries the opacity, here 80 percent of 255, which is 204.
	 */
	public static final byte[] BLACK_80P_OPACITY = { COMPONENT_MIN, COMPONENT_MIN, COMPONENT_MIN, percentToPseudoUnsignedByte(80) };
	public static final byte[][] WATER_COLORS = {
		{ (byte) 0x62, (byte) 0xce, (byte) 0xc8, COMPONENT_MAX },
		{ (byte) 0x63, (byte) 0xa6, (byte) 0xce, COMPONENT_MAX },
		{ (byte) 0x61, (byte) 0x98, (byte) 0xce, COMPONENT_MAX },
		{ (byte) 0xC0, (byte) 0xDE, (byte) 0xE6, COMPONENT_MAX },
	};

	/**
	 * The cast keeps only the low 8 bits, so 0xFF becomes -1 while its bits still read as 255
	 * unsigned.
	 */
	public static byte intToPseudoUnsignedByte(int c) {
		return (byte) c;
	}
	
	public static byte percentToPseudoUnsignedByte(int percent) {
	    // Scales 0–100 to 0–255 and rounds to the nearest value. Adding 50 before dividing by 100
	    // does the rounding: 80 gives (20400+50)/100 = 204.
	    return intToPseudoUnsignedByte((percent * 255 + 50) / 100);
	}
}
