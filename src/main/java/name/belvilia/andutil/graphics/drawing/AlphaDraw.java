/*
 * Draws a range of quads from the shared index buffer with standard alpha blending. Options can
 * tint by vertex colors or switch blending off. The color array, texture mode and blend enable are
 * set back after the draw.
 */
package name.belvilia.andutil.graphics.drawing;

import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class AlphaDraw extends DrawStrategy {

	boolean mSetBlend;
	boolean mUseColors;
	boolean mBlend;

	public AlphaDraw(boolean setBlend, boolean useColor, boolean blend) {
		mSetBlend = setBlend;
		mUseColors = useColor;
		mBlend = blend;
	}
	
	@Override
	public void renderInternal(GL10 gl, ShortBuffer indices) {
		if (mUseColors) {
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
					GL10.GL_MODULATE);
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		}
		if (mSetBlend) {
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}
		if (!mBlend) {
			gl.glDisable(GL10.GL_BLEND);
		}
		if (0 != vertCount) {
			// Each quad has four vertices and six indices, so 8 vertices give 12 indices. The
			// offset is converted the same way, so it should be a multiple of four.
			int indicesCount = vertCount * 6/4; //draw the indices, 6 each, per quad, the count is 4 per quad
			int indicesOffset = vertOffset * 6/4;
			indices.position(indicesOffset);
			gl.glDrawElements(GL10.GL_TRIANGLES, indicesCount, GL10.GL_UNSIGNED_SHORT, indices);
		}
		if (!mBlend) {
			gl.glEnable(GL10.GL_BLEND);
		}
		if (mUseColors) {
			gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
					GL10.GL_REPLACE);
		}
	}

}
