/*
 * An axis-aligned rectangle in 16.16 fixed point whose y axis grows upward, so top is greater than
 * bottom. Factories build it from edges, from a corner plus a size, or from a texture's size in an
 * Atlas.
 */
package name.belvilia.andutil.graphics;

import name.belvilia.andutil.graphics.textures.Atlas;

// models a direct mapping of openGL space 
public class GLRect {
	// all coordinates in fixed point (16.16)
	public int leftFP, bottomFP, rightFP, topFP;

	public GLRect(int l, int b, int r, int t) {
		leftFP = l;
		bottomFP = b;
		rightFP = r;
		topFP = t;
	}

	/**
	 * Takes the width and height of texture t from the atlas arrays, which already hold 16.16
	 * values. Left and bottom must also be in 16.16.
	 */
	public static GLRect fromTexLeft(int left, int bottom, Atlas atlas, int t) {
		int width = atlas.widthFP[t];
		int height = atlas.heightFP[t];
		return fromBottomLeft(left, bottom, width, height);
	}

	public static GLRect fromBottomLeft(int left, int bottom, int width,
			int height) {
		int top = bottom + height;
		int right = left + width;
		return new GLRect(left, bottom, right, top);
	}

	/**
	 * Whole-unit edges are shifted left by 16 to become 16.16, so 3 becomes 196608.
	 */
	public static GLRect fromInt(int left, int bottom, int right, int top) {
		int leftFP = left << 16;
		int bottomFP = bottom << 16;
		int rightFP = right << 16;
		int topFP = top << 16;
		return new GLRect(leftFP, bottomFP, rightFP, topFP);
	}

	/**
	 * All four edges count as inside.
	 */
	public boolean contains(int xFP, int yFP) {
		return xFP >= leftFP && yFP >= bottomFP && xFP <= rightFP
				&& yFP <= topFP;
	}

	public int widthFP() {
		return rightFP - leftFP;
	}

	public int heightFP() {
		return topFP - bottomFP;
	}

	/**
	 * Shrinks this rectangle in place by amountInt whole units on each axis and returns this so
	 * calls can be chained. For example, inset(2) moves each edge inward by 65536, which is one
	 * unit, so the width drops by 2.
	 */
	public GLRect inset(int amountInt) {
		int amountFP = amountInt << 16;
		int firstHalfFP = amountFP / 2;
		int secondHalfFP = firstHalfFP + (amountFP % 2);

		leftFP += firstHalfFP;
		bottomFP += firstHalfFP;
		rightFP -= secondHalfFP;
		topFP -= secondHalfFP;

		return this;
	}

	@Override
	public String toString() {
		return "GLRect : left, bottom, right, top = " + leftFP + ", "
				+ bottomFP + ", " + rightFP + ", " + topFP;
	}
}
