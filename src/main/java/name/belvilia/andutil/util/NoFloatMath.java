/*
 * Integer trigonometry in whole degrees, with no floating point, using two lookup tables filled
 * once at class load. Cosines are fixed-point values where 1024 means 1.0, and the sine of r is
 * read from the same table as cos(90 - r). atan folds a point into the first octant, looks up the
 * angle there, then mirrors it into the right quadrant. ArcTan feeds the angle from atan into the
 * cosine table and writes the sine and cosine into a caller-supplied AngleArray. sin and cos
 * reduce an angle to an offset within its quadrant and then swap or negate the table values for
 * that quadrant.
 */
package name.belvilia.andutil.util;

public class NoFloatMath {
	/**
	 * Has 91 entries, indexed 0 to 90 inclusive, so both index r and index 90 - r stay in bounds
	 * for any r from 0 to 90.
	 */
	public static final int[] COS_TABLE_90;
	/**
	 * Has 46 entries, indexed 0 to 45, which matches every index atan can compute once the smaller
	 * coordinate is divided by the larger.
	 */
	public static final int[] ATAN_TABLE;

	// Cosines of 0..90 degrees scaled by 1024, and arc tangents in degrees of index/45.
	static {
		int cosTable[] = new int[91];
		cosTable[0] = 1024;
		cosTable[1] = 1023;
		cosTable[2] = 1023;
		cosTable[3] = 1022;
		cosTable[4] = 1021;
		cosTable[5] = 1020;
		cosTable[6] = 1018;
		cosTable[7] = 1016;
		cosTable[8] = 1014;
		cosTable[9] = 1011;
		cosTable[10] = 1008;
		cosTable[11] = 1005;
		cosTable[12] = 1001;
		cosTable[13] = 997;
		cosTable[14] = 993;
		cosTable[15] = 989;
		cosTable[16] = 984;
		cosTable[17] = 979;
		cosTable[18] = 973;
		cosTable[19] = 968;
		cosTable[20] = 962;
		cosTable[21] = 955;
		cosTable[22] = 949;
		cosTable[23] = 942;
		cosTable[24] = 935;
		cosTable[25] = 928;
		cosTable[26] = 920;
		cosTable[27] = 912;
		cosTable[28] = 904;
		cosTable[29] = 895;
		cosTable[30] = 886;
		cosTable[31] = 877;
		cosTable[32] = 868;
		cosTable[33] = 858;
		cosTable[34] = 848;
		cosTable[35] = 838;
		cosTable[36] = 828;
		cosTable[37] = 817;
		cosTable[38] = 806;
		cosTable[39] = 795;
		cosTable[40] = 784;
		cosTable[41] = 772;
		cosTable[42] = 760;
		cosTable[43] = 748;
		cosTable[44] = 736;
		cosTable[45] = 724;
		cosTable[46] = 711;
		cosTable[47] = 698;
		cosTable[48] = 685;
		cosTable[49] = 671;
		cosTable[50] = 658;
		cosTable[51] = 644;
		cosTable[52] = 630;
		cosTable[53] = 616;
		cosTable[54] = 601;
		cosTable[55] = 587;
		cosTable[56] = 572;
		cosTable[57] = 557;
		cosTable[58] = 542;
		cosTable[59] = 527;
		cosTable[60] = 512;
		cosTable[61] = 496;
		cosTable[62] = 480;
		cosTable[63] = 464;
		cosTable[64] = 448;
		cosTable[65] = 432;
		cosTable[66] = 416;
		cosTable[67] = 400;
		cosTable[68] = 383;
		cosTable[69] = 366;
		cosTable[70] = 350;
		cosTable[71] = 333;
		cosTable[72] = 316;
		cosTable[73] = 299;
		cosTable[74] = 282;
		cosTable[75] = 265;
		cosTable[76] = 247;
		cosTable[77] = 230;
		cosTable[78] = 212;
		cosTable[79] = 195;
		cosTable[80] = 177;
		cosTable[81] = 160;
		cosTable[82] = 142;
		cosTable[83] = 124;
		cosTable[84] = 107;
		cosTable[85] = 89;
		cosTable[86] = 71;
		cosTable[87] = 53;
		cosTable[88] = 35;
		cosTable[89] = 17;
		cosTable[90] = 0;
		COS_TABLE_90 = cosTable;
		
		int atanTable[] = new int[46];
		atanTable[0] = 0;
		atanTable[1] = 1;
		atanTable[2] = 2;
		atanTable[3] = 3;
		atanTable[4] = 5;
		atanTable[5] = 6;
		atanTable[6] = 7;
		atanTable[7] = 8;
		atanTable[8] = 10;
		atanTable[9] = 11;
		atanTable[10] = 12;
		atanTable[11] = 13;
		atanTable[12] = 14;
		atanTable[13] = 16;
		atanTable[14] = 17;
		atanTable[15] = 18;
		atanTable[16] = 19;
		atanTable[17] = 20;
		atanTable[18] = 21;
		atanTable[19] = 22;
		atanTable[20] = 23;
		atanTable[21] = 25;
		atanTable[22] = 26;
		atanTable[23] = 27;
		atanTable[24] = 28;
		atanTable[25] = 29;
		atanTable[26] = 30;
		atanTable[27] = 30;
		atanTable[28] = 31;
		atanTable[29] = 32;
		atanTable[30] = 33;
		atanTable[31] = 34;
		atanTable[32] = 35;
		atanTable[33] = 36;
		atanTable[34] = 37;
		atanTable[35] = 37;
		atanTable[36] = 38;
		atanTable[37] = 39;
		atanTable[38] = 40;
		atanTable[39] = 40;
		atanTable[40] = 41;
		atanTable[41] = 42;
		atanTable[42] = 43;
		atanTable[43] = 43;
		atanTable[44] = 44;
		atanTable[45] = 45;
		ATAN_TABLE = atanTable;
	}
	
	/**
	 * Negating Integer.MIN_VALUE overflows back to itself, so that one input comes back negative.
	 */
	public static final int abs(int input) {
		return (input < 0) ? -input : input;
	}
	
	/**
	 * Stores the fixed-point (x1024) sine and cosine of the angle of (x, y) in sincos.
	 * Returns false when both coordinates are zero.
	 */
	public static boolean ArcTan(int x, int y, AngleArray sincos) {
		// atan takes Y before X, so the arguments are passed in the reverse of this method's (x,
		// y) order.
		final int angle = NoFloatMath.atan(y, x);
		if(angle == -300) { // Undefined angle.
			return false;
		}
		
		// angle is between 0 and 359 here, so abs has no effect and the remainder is the offset r
		// within the quadrant; for example, 300 gives 30.
		final int rotangle = NoFloatMath.abs(angle)%90;
		int cos = NoFloatMath.COS_TABLE_90[rotangle];
		// Reading the cosine table at 90 - r gives sin r.
		int sin = NoFloatMath.COS_TABLE_90[90 - rotangle];
		
		// Rotates the first-quadrant pair by whole quarter turns. With 270 + r, cos becomes sin r
		// and sin becomes -cos r; with 180 + r, both are negated; with 90 + r, cos becomes -sin r
		// and sin becomes cos r. For angle 300: r = 30, cos = 886 and sin = 512, so the result is
		// cos 512 and sin -886.
		if(angle >= 270) {
			int temp = cos;
			cos = sin;
			sin = -temp;
		} else if(angle >= 180) {
			sin = -sin;
			cos = -cos;
		} else if(angle >= 90) {
			int temp = cos;
			cos = -sin;
			sin = temp;
		}
		
		// Fills the caller's holder; its fields are changed only when the method returns true.
		sincos.cos = cos;
		sincos.sin = sin;

		return true;
	}

	/**
	 * Returns the angle of (X, Y) in whole degrees from 0 to 359, or -300 if both are zero.
	 */
	public static int atan(int Y, int X) {
		int top = abs(Y);
		int bottom = abs(X);

		// Swapping keeps top no larger than bottom, so the ratio stays between 0 and 1 and the
		// table index stays between 0 and 45.
		boolean swap = false;
		if(top > bottom) {
			int btemp = bottom;
			bottom = top;
			top = btemp;
			swap = true;
		} else if(bottom == 0) {
			return -300;
		}

		// Scales the ratio to 45 steps with integer division, which truncates. For X=10, Y=5:
		// 5*45/10 = 22, giving 26 degrees. The product is computed in int, so magnitudes are
		// expected to stay below Integer.MAX_VALUE / 45.
		final int index = top * 45 / bottom;

		int angle = ATAN_TABLE[index];
		// After a swap, the lookup measured the angle from the y-axis, so it is complemented. For
		// X=5, Y=10, the lookup gives 26 and the result is 64.
		if(swap) {
			angle = 90 - angle;
		}
		// Maps the first-quadrant angle a to 180 + a, 360 - a or 180 - a. Points on an axis reach
		// the right branch through their sign; for example, X=0, Y=-5 gives 90 and then 270.
		if(X < 0 && Y < 0) { // 3rd quadrant
			angle = 180 + angle;
		} else if(Y < 0) { // 4th quadrant
			angle = 90 - angle + 270;
		} else if(X < 0) { // 2nd quadrant
			angle = 90 - angle + 90;
		} // else // 1st quadrant. 
		
		// A point just below the positive x-axis, such as X=100, Y=-1, gets index 0 and then 360
		// from the fourth-quadrant branch; this folds it back so results stay in 0 to 359.
		if (angle == 360) {
			angle = 0;
		}
		return angle;
	}

	/**
	 * Returns sine times 1024. The quadrant branches test the unreduced angle, so the expected
	 * input is 0 to 359. For example, sin(200): the offset is 20, table[70] = 350, and the result
	 * is -350.
	 */
	public static int sin(int angle) {
		int rotangle = NoFloatMath.abs(angle);
		
		// Brings the magnitude down to an offset of 0 to 89 within its quadrant.
		while(rotangle > 89) {
			rotangle -= 90;
		} 
		
		int cos = NoFloatMath.COS_TABLE_90[rotangle];
		int sin = NoFloatMath.COS_TABLE_90[90 - rotangle];
		

		// For 270 + r, sin is -cos r; for 180 + r, it is -sin r; for 90 + r, it is cos r.
		if(angle >= 270) {
			sin = -cos;
		} else if(angle >= 180) {
			sin = -sin;
		} else if(angle >= 90) {
			sin = cos;
		}

		return sin;
	}

	/**
	 * Returns cosine times 1024 using the same reduction as sin. For example, cos(300): the offset
	 * is 30 and the result is sin 30 = 512.
	 */
	public static int cos(int angle) {
		int rotangle = NoFloatMath.abs(angle);
		
		while(rotangle > 89) {
			rotangle -= 90;
		} 
		
		int cos = NoFloatMath.COS_TABLE_90[rotangle];
		int sin = NoFloatMath.COS_TABLE_90[90 - rotangle];

		// For 270 + r, cos is sin r; for 180 + r, it is -cos r; for 90 + r, it is -sin r.
		if(angle >= 270) {
			cos = sin;
		} else if(angle >= 180) {
			cos = -cos;
		} else if(angle >= 90) {
			cos = -sin;
		}

		return cos;
	}
	
	/**
	 * A mutable holder for ArcTan's output, with both values scaled by 1024 and set together on
	 * success.
	 */
	public static final class AngleArray {
		int sin;
		int cos;
	}
}
