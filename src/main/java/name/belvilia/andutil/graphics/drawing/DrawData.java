package name.belvilia.andutil.graphics.drawing;

import com.beartronics.FP;

import name.belvilia.andutil.graphics.ColorBytes;
import name.belvilia.andutil.graphics.buffers.BufferUtil;
import name.belvilia.andutil.graphics.textures.Atlas;
import name.belvilia.andutil.graphics.textures.Text;
import name.belvilia.andutil.util.CharUtil;

/**
 * Growable vertex arrays: 3 ints of position per vertex in dims, 2 ints of texture coordinate in
 * texCoords and 4 RGBA bytes in mColors. vertCount is the number of vertices filled so far.
 */
public class DrawData {
	
	public int vertCount = 0;
	public int[] dims;
	public int[] texCoords;

	private int mVertCapacity;
	public byte[] mColors;
	
	private int mVerticalOffset = 0;
	
	private boolean mRoundVertexPositions;
	
    /** Create a buffer with space for vertCapacity vertices.
     * 
     * mRoundVertexPositions if true will round the vertex positions of quads (not points). Other values may not be rounded.
     * 
     * */
	public DrawData(int vertCapacity, boolean roundVertexPositions) {
		createArrays(vertCapacity);
		
		mRoundVertexPositions = roundVertexPositions;
	}

	private void createArrays(int vertCapacity) {
		mVertCapacity = vertCapacity;

		// The first vertCount vertices are copied into the new arrays. In the constructor
		// vertCount is still 0, so nothing is copied.
		dims = createArray(BufferUtil.toDims(vertCapacity), dims, BufferUtil.toDims(vertCount));
		texCoords = createArray(BufferUtil.toTexCoords(vertCapacity), texCoords, BufferUtil.toTexCoords(vertCount));
		mColors = createArray(BufferUtil.toComponents(vertCapacity), mColors, BufferUtil.toComponents(vertCount));
	}
	
	private byte[] createArray(int capacity, byte[] previous, int used){
		byte[] created = new byte[capacity];
		if(previous!=null && used!=0){
			System.arraycopy(previous, 0, created, 0, used);
		}
		return created;
	}
	
	private int[] createArray(int capacity, int[] previous, int used){
		int[] created = new int[capacity];
		if(previous!=null && used!=0){
			System.arraycopy(previous, 0, created, 0, used);
		}
		return created;
	}	
	

	
	public void setVerticalOffset(int verticalOffset){
		mVerticalOffset = verticalOffset;
	}
	

	
	private static final char[] charBuffer = new char[10];
	/** Draw chars to the element buffers and return the bottom position for the next line.
	 * 
	 * Beware newline isn't aware of multi-character glyphs.
	 * 
	 * @param chars a String.toCharArray()
	 * @param charPos the first position of chars to render
	 * @param charCount the number of characters to render
	 * @param text where to find the characters
	 * @param left the x position to start rendering at
	 * @param bottom the y position to start rendering at, decendors and such may render below, newlines will render at lineheight below the first line
	 * @param directionLeftRight true to render going right and false to render going left
	 * @param directionDownUp true to return the position of the next line going down and false going up
	 */
	public int drawChars(char[] chars, int charPos, int charCount, Text text, int left, int bottom, boolean directionLeftRight, boolean directionDownUp){
		// A scaleFP of 65536 is one in 16.16 fixed point.
		return drawChars(chars, charPos, charCount, text, left, bottom, directionLeftRight, directionDownUp, 65536, ColorBytes.COMPONENT_MAX);
	}
	
	
	public int drawChars(char[] chars, int charPos, int charCount, Text text, int left, int bottom, boolean directionLeftRight, boolean directionDownUp, int scaleFP, byte alpha){

		int textHeightFP = FP.Mul(scaleFP, text.mHeightFP);
		int textWidthFP = FP.Mul(scaleFP, text.mWidthFP);
		
		// This is the height added by scaling. The first line is pushed down by it so its top
		// stays where an unscaled line's top would be: height 10 at scale 2 spans bottom-10 to
		// bottom+10.
		int lineSpaceFP = textHeightFP - (text.mHeightFP);
		int lineSpaceIncrementFP = textHeightFP;
		
		int textEnd = charPos + charCount;
		int start = left;
		int y = bottom - lineSpaceFP;

		// Going left, the chars are walked from the last one so the string still reads in order.
		// The loop stops one past the far end in either direction, so a charCount of 0 draws
		// nothing.
		int i = directionLeftRight ? charPos : (textEnd - 1);
		int endConditionWorksWithDirection = directionLeftRight ? textEnd : charPos - 1;
		int changeByDirection = directionLeftRight ? 1 : -1;

		while (i != endConditionWorksWithDirection) {
			char letter = chars[i];

			// A newline moves down one scaled line and back to the starting x, whatever the
			// direction.
			if ('\n' == letter) {
				y -= lineSpaceIncrementFP;
				left = start;
			} else {
				int textureID = text.texture(letter);

				// Going left, step back before drawing so the glyph's left edge lands on the new
				// x.
				if (!directionLeftRight) {
					left -= textWidthFP;
				}
				quad(left, y, textWidthFP, textHeightFP, text.mAtlas, textureID, alpha);
				if (directionLeftRight) {
					left += textWidthFP;
				}
			}
			i += changeByDirection;
		}
		// With no newline, scale 1 and height h, going down returns bottom-h and going up returns
		// bottom+h.
		y -= lineSpaceIncrementFP;
		return directionDownUp ? y : y + lineSpaceIncrementFP + textHeightFP;
	}
	
	public void number(int number, Text text, int left, int bottom,
			boolean left_right) {
		number(number, text, left, bottom, left_right, 65536);
	}

	public void number(int number, Text text, int left, int bottom,
			boolean left_right, int scaleFP) {
		int start = CharUtil.prepend(number, charBuffer.length, 1,
				charBuffer);

		// The digits fill charBuffer up to its end, so start is the first digit and length is the
		// digit count.
		int length = charBuffer.length - start;

		drawChars(charBuffer, start, length, text, left, bottom,
				left_right, true, scaleFP, ColorBytes.COMPONENT_MAX);
	}

	
	public void quad(int left, int bottom, Atlas atlas,
			int i) {
		quad(left, bottom, atlas.widthFP[i], atlas.heightFP[i], atlas, i, ColorBytes.COMPONENT_MAX);
	}
	
	public void quad(int left, int bottom, Atlas atlas,
			int i, boolean flipHorizontally) {
		int w = atlas.widthFP[i];
		// Flipping starts at the right edge with a negative width. For left 10 and w 5 the quad
		// runs from 15 back to 10 with the texture mirrored.
		int x = flipHorizontally ? left + w : left;
		quad(x, bottom, flipHorizontally ? -w : w, atlas.heightFP[i], atlas, i, ColorBytes.COMPONENT_MAX);
	}	
	
	/**Ensure the vertex arrays are larger than vertCount + 4
	 * 
	 * Add 4 vertices for a quad with its bottom left corner at the given position
	 * 
	 * @param left the x left position to put the quad at
	 * @param bottom the y bottom position to put the quad at
	 * @param wFP width of quad in fixed point
	 * @param hFP height of quad in fixed point
	 * @param atlas where to take the texture coordinates from
	 * @param atlasIndex the texture in the atlas
	 * @param colorAlpha alpha of the quad's vertices
	 */
	public void quad(int left, int bottom, int wFP, int hFP,
			Atlas atlas, int atlasIndex, byte colorAlpha) {

		ensureCapacity(4);


		int dimsOffset = vertCount * 3;
		// Only the corner is rounded, after the vertical offset is added. wFP and hFP are added
		// unrounded, so the right and top edges can still be fractional.
		int screenLeftFP = mRoundVertexPositions ? FP.round(left) : left;
		int screenBottomFP = mRoundVertexPositions ? FP.round(bottom + mVerticalOffset) : bottom + mVerticalOffset;
		
		int screenRightFP = screenLeftFP + wFP;
		int screenTopFP = screenBottomFP + hFP;

		// The corner order top-left, bottom-left, top-right, bottom-right must match the four
		// atlas coordinate pairs and the 6-indices-per-quad layout the draw strategies use.
		dimsOffset = addVertexDims(dimsOffset, screenTopFP, screenLeftFP, 0);
		dimsOffset = addVertexDims(dimsOffset, screenBottomFP, screenLeftFP, 0);
		dimsOffset = addVertexDims(dimsOffset, screenTopFP, screenRightFP, 0);
		dimsOffset = addVertexDims(dimsOffset, screenBottomFP, screenRightFP, 0);

		int colorsOffset = vertCount * 4;

		// RGB stay at maximum, so under MODULATE only colorAlpha changes the texel.
		for (int colorIndex = 0; colorIndex < 4; colorIndex++) {
			mColors[colorsOffset++] = ColorBytes.COMPONENT_MAX;
			mColors[colorsOffset++] = ColorBytes.COMPONENT_MAX;
			mColors[colorsOffset++] = ColorBytes.COMPONENT_MAX;
			mColors[colorsOffset++] = colorAlpha;
		}

		int texCoordsOffset = vertCount * 2;//1 texture coord per vertex, there are 2 coordinates per texture coord.
		
		//four coordinate pairs per atlas texture
		int atlasTCoordStart = atlasIndex * 2 * 4;
		// 8 ints per atlas texture, so index 3 starts at 24.
		System.arraycopy(atlas.coords, atlasTCoordStart,
				texCoords, texCoordsOffset, 2 * 4);

		vertCount += 4;
	}

	/**
	 * The arguments are y before x, but they are stored as x, y, z.
	 */
	private int addVertexDims(int offset, int y, int x, int z) {
		dims[offset++] = x;
		dims[offset++] = y;
		dims[offset++] = z;
		return offset;
	}

	
	
	/**
	 * Put the dimensions for count points at the end of the buffer
	 * And give each of them the same color
	 * 
	 * @param points
	 * @param count
	 * @param colorWithAlpha
	 */
	public void points(int[] points, int count, byte[] colorWithAlpha){
		// A count of 0 returns without growing or writing anything.
		if (0 != count) {
			ensureCapacity(count);
			copyPointsDims(points, count);
			setPointsColor(count, colorWithAlpha);

			vertCount += count;
		}
	}
	
	/**
	 * points is read from index 0 with 3 ints per point; colors needs 4 bytes per point starting
	 * at colorsStart.
	 */
	public void points(int[] points, int count, byte[] colors, int colorsStart){
		ensureCapacity(count);
		copyPointsDims(points, count);
		
		int colorStart = vertCount * 4;
		int length = count * 4;
		
		System.arraycopy(colors, colorsStart, mColors, colorStart, length);
		vertCount += count;
	}	
	
	
	private void setPointsColor(int count, byte[] colorWithAlpha) {

		int colorOffset = vertCount * 4;

		for (int i = 0; i < count; i++) {
			mColors[colorOffset++] = colorWithAlpha[0];
			mColors[colorOffset++] = colorWithAlpha[1];
			mColors[colorOffset++] = colorWithAlpha[2];
			mColors[colorOffset++] = colorWithAlpha[3];
		}
	}

	private void copyPointsDims(int[] points, int count) {

		int dimsOffset = vertCount * 3;

		int length = count * 3;

		System.arraycopy(points, 0, dims, dimsOffset, length);

	}	


	/**
	 * Ensure there is capacity for adding addVertCount vertices.
	 */
	private void ensureCapacity(int addVertCount) {
		int vertGoal = vertCount + addVertCount;

		boolean needsCapacity = false;

		int newCapacity = mVertCapacity;

		// Grows in steps of 200 vertices (50 quads). A capacity of 200 holding 190 vertices, plus
		// 20 more, grows to 400.
		while (newCapacity < vertGoal) {
			needsCapacity = true;
			newCapacity += 4 * 50; // make space for 50 more letters
		}

		if (needsCapacity) {
			createArrays(newCapacity);
		}
	}

	/**
	 * Capacity and array contents are kept; new vertices overwrite from the start.
	 */
	public void reset() {
		vertCount = 0;
		mVerticalOffset = 0;
	}
}
