/*
 * Multiplies a vertex count by each per-vertex width, so 4 vertices give 12, 8 and 16.
 * SharedBuffers sizes and copies its arrays with these.
 */
package name.belvilia.andutil.graphics.buffers;

/**
 * Array lengths for a number of vertices: 3 position ints, 2 texture ints and 4 colour bytes
 * each.
 */
public class BufferUtil {
	public static int toDims(int verts) {
		return verts * 3;
	}

	public static int toTexCoords(int verts) {
		return verts * 2;
	}

	public static int toComponents(int verts) {
		return verts * 4;
	}
}
