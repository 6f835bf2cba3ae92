/*
 * Holds one set of buffers shared by several DrawStrategy objects. update concatenates the
 * DrawData arrays, growing the buffers if needed, and records each strategy's vertex range. render
 * then binds the buffers once and lets every strategy draw its range. Call update before render,
 * since after a reset every strategy's count is zero.
 */
package name.belvilia.andutil.graphics.buffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

import name.belvilia.andutil.graphics.drawing.DrawData;
import name.belvilia.andutil.graphics.drawing.DrawStrategy;

/**
 * The direct, native-order buffers GL reads: 16.16 positions and texture coordinates, RGBA
 * colours, and the quad indices. Each DrawData of an update is copied after the previous one and
 * drawn by the strategy at the same index.
 */
public class SharedBuffers {

	private int mVertCapacity;
	/**
	 * Indexed in step with the DrawData array given to update, so this array must be at least as
	 * long.
	 */
	private DrawStrategy[] mDraws;

	private IntBuffer mDims;
	private IntBuffer mTexCoords;
	private ByteBuffer mColors;
	private ShortBuffer mIndices;

	public SharedBuffers(int initialVertCapacity, DrawStrategy[] draws) {
		mDraws = draws;
		createBuffers(initialVertCapacity);
	}

	private void createBuffers(int vertCapacity) {
		mVertCapacity = vertCapacity;
		// The count is multiplied by 4 because each int takes 4 bytes; a capacity of 8 vertices
		// gives 24 ints, or 96 bytes.
		mDims = ByteBuffer.allocateDirect(BufferUtil.toDims(vertCapacity) * 4)
				.order(ByteOrder.nativeOrder()).asIntBuffer();
		mTexCoords = ByteBuffer.allocateDirect(BufferUtil.toTexCoords(vertCapacity) * 4)
				.order(ByteOrder.nativeOrder()).asIntBuffer();
		mColors = ByteBuffer.allocateDirect(BufferUtil.toComponents(vertCapacity))
				.order(ByteOrder.nativeOrder());

		// Quads are written top-left, bottom-left, top-right, bottom-right, so each is the two
		// triangles 0 1 2 and 2 1 3.
		int quads = (vertCapacity + 3) / 4;
		// The vertex count rounds up to whole quads: 10 vertices give 3 quads, so 18 indices at 2
		// bytes each, or 36 bytes. The table depends only on capacity, so it is built once per
		// allocation.
		mIndices = ByteBuffer.allocateDirect(quads * 6 * 2).order(ByteOrder.nativeOrder())
				.asShortBuffer();
		for (int quad = 0; quad < quads; quad++) {
			short first = (short) (quad * 4);
			mIndices.put(first).put((short) (first + 1)).put((short) (first + 2));
			mIndices.put((short) (first + 2)).put((short) (first + 1)).put((short) (first + 3));
		}
		// Rewound so GL reads the indices from the start.
		mIndices.position(0);
	}

	public void setDraws(DrawStrategy[] draws) {
		mDraws = draws;
	}

	/**
	 * Empties the buffers: every strategy draws nothing until the next update.
	 */
	public void reset() {
		mDims.clear();
		mTexCoords.clear();
		mColors.clear();
		for (DrawStrategy draw : mDraws) {
			// A strategy with no matching DrawData in the next update keeps these zeros and draws
			// nothing.
			draw.vertOffset = 0;
			draw.vertCount = 0;
		}
	}

	public void update(DrawData[] updates) {
		int vertGoal = 0;
		for (DrawData data : updates) {
			vertGoal += data.vertCount;
		}
		// Growth at least doubles: with capacity 8, a goal of 12 grows to 16 and a goal of 20
		// grows to 20. New buffers replace the old ones, and update rewrites their contents
		// anyway.
		if (vertGoal > mVertCapacity) {
			createBuffers(Math.max(mVertCapacity * 2, vertGoal));
		}

		reset();
		int vertOffset = 0;
		for (int i = 0; i < updates.length; i++) {
			DrawData data = updates[i];
			// Only the first vertCount vertices of each source array are copied, so a source array
			// may be longer than needed.
			mDims.put(data.dims, 0, BufferUtil.toDims(data.vertCount));
			mTexCoords.put(data.texCoords, 0, BufferUtil.toTexCoords(data.vertCount));
			mColors.put(data.mColors, 0, BufferUtil.toComponents(data.vertCount));
			// Offsets add up in order: counts 4, 8 and 4 give offsets 0, 4 and 12.
			mDraws[i].vertOffset = vertOffset;
			mDraws[i].vertCount = data.vertCount;
			vertOffset += data.vertCount;
		}
		// The puts moved each position to the end of the copied data; rewinding lets GL read from
		// the first vertex.
		mDims.position(0);
		mTexCoords.position(0);
		mColors.position(0);
	}

	/**
	 * Points GL at the buffers and draws each strategy in order.
	 */
	public void render(GL10 gl) {
		// A stride of 0 means the values are tightly packed.
		gl.glVertexPointer(3, GL10.GL_FIXED, 0, mDims);
		gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, mTexCoords);
		gl.glColorPointer(4, GL10.GL_UNSIGNED_BYTE, 0, mColors);
		for (DrawStrategy draw : mDraws) {
			draw.render(gl, mIndices);
		}
	}
}
