/*
 * Draws a range of vertices as colored, untextured points with a fixed-point size. Texturing is
 * switched off around the draw and restored after it.
 */
package name.belvilia.andutil.graphics.drawing;

import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class PointsDraw extends DrawStrategy {

	private final int mPointSize;

	public PointsDraw(int pointSize) {
		mPointSize = pointSize;
	}

	@Override
	public void renderInternal(GL10 gl, ShortBuffer indices) {
		// An empty range makes no GL calls, so state is left untouched.
		if(vertCount>0){
			
			gl.glDisable(GL10.GL_TEXTURE_2D);
			
			//points use colors instead of texture coordinates
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			
			//point size is in fixed point
			gl.glPointSizex(mPointSize);
			
			gl.glDrawArrays(GL10.GL_POINTS, vertOffset, vertCount);
			
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
			
			gl.glEnable(GL10.GL_TEXTURE_2D);
		}
	}

}
