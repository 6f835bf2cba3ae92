package name.belvilia.andutil.graphics.drawing;

import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class AdditiveDraw extends DrawStrategy {

	@Override
	public void renderInternal(GL10 gl, ShortBuffer indices) {
		// Source is scaled by its alpha and added to what is already drawn, so overlapping quads
		// get brighter.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE); //additive
		if (0 != vertCount) {
			int indicesCount = vertCount * 6/4; //draw the indices, 6 each, per quad, the count is 4 per quad
			// vertOffset must be a multiple of 4 so each quad lines up with its 6 indices; for
			// example, vertex 8 starts at index 12.
			int indicesOffset = vertOffset * 6/4;
			indices.position(indicesOffset);
			gl.glDrawElements(GL10.GL_TRIANGLES, indicesCount, GL10.GL_UNSIGNED_SHORT, indices);
		}
	}

}
