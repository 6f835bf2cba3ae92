/*
 * Works like the alpha quad draw but draws vertices directly as triangles, without the index
 * buffer. Every three vertices form one triangle.
 */
package name.belvilia.andutil.graphics.drawing;

import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class TriangleAlphaDraw extends DrawStrategy {

	boolean mSetBlend;
	boolean mUseColors;
	boolean mBlend;

	public TriangleAlphaDraw(boolean setBlend, boolean useColor, boolean blend) {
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
			// Here vertOffset and vertCount count vertices in the bound arrays. The quad
			// strategies instead convert them to index positions.
			gl.glDrawArrays(GL10.GL_TRIANGLES, vertOffset, vertCount);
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
