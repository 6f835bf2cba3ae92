/*
 * Drives a frame from drawing data to GL calls without a device. Quads, text and points are
 * written into DrawData, an Update or SharedBuffers copies them into shared vertex and index
 * buffers, and render issues one draw per strategy against a GL that records its calls. Strategies
 * are matched to DrawData by position, and each draws only the range its own data filled.
 * StaticCache keeps one SharedBuffers across calls, which the last test relies on.
 */
package name.belvilia.andutil.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import javax.microedition.khronos.opengles.GL10;

import name.belvilia.andutil.graphics.buffers.SharedBuffers;
import name.belvilia.andutil.graphics.drawing.AdditiveDraw;
import name.belvilia.andutil.graphics.drawing.AlphaDraw;
import name.belvilia.andutil.graphics.drawing.DrawData;
import name.belvilia.andutil.graphics.drawing.DrawStrategy;
import name.belvilia.andutil.graphics.drawing.PointsDraw;
import name.belvilia.andutil.graphics.textures.Atlas;
import name.belvilia.andutil.graphics.textures.Text;

import org.junit.Test;

public class FramePipelineTest {
    /**
     * One pixel in 16.16 fixed point: the atlas sizes are multiples of it, and the texture test
     * shifts by 16.
     */
    private static final int ONE = 65536;

    /** GL calls as they were made; a buffer argument is kept with its position at the call. */
    private final List<Object[]> mCalls = new ArrayList<Object[]>();

    /** GL is a renderer this machine lacks: this one records the calls made to it. */
    private final GL10 mGl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] { GL10.class }, (proxy, method, args) -> {
                // Slot 0 holds the method name; argument i goes to slot 1 + 2i and its buffer
                // position, or null, to 2 + 2i, so call[7] is the fourth argument and call[8] its
                // position.
                Object[] call = new Object[1 + (args == null ? 0 : args.length * 2)];
                call[0] = method.getName();
                for (int i = 0; args != null && i < args.length; i++) {
                    call[1 + i * 2] = args[i];
                    // Only the position is copied; the buffer itself is kept by reference, so
                    // reads after render see its final contents.
                    call[2 + i * 2] = args[i] instanceof Buffer ? ((Buffer) args[i]).position() : null;
                }
                mCalls.add(call);
                return null;
            });

    /** Ten digit glyphs, 8 by 16 pixels each, then a 32 by 32 sprite. */
    private final Atlas mAtlas = new Atlas(0, coords(11), sizes(8 * ONE, 32 * ONE), sizes(16 * ONE, 32 * ONE),
            sizes(8, 32), sizes(16, 32)) {
    };
    /**
     * Ten characters from '0', the first drawn with atlas image 0, so digit d draws image d.
     */
    private final Text mDigits = new Text(mAtlas, 0, '0', 10);

    @Test
    public void frameDrawsEachStrategyOverItsOwnVertices() {
        DrawData text = new DrawData(4, true);
        // Glyphs are 16 high with 2 of line spacing, so the next line down starts 18 lower.
        assertEquals(82 * ONE, text.drawChars("70".toCharArray(), 0, 2, mDigits, 0, 100 * ONE, true, true));
        // 42 is drawn as the glyphs 4 and 2 at y 50, adding two more quads after those of "70".
        text.number(42, mDigits, 0, 50 * ONE, true);
        DrawData sprites = new DrawData(4, true);
        // The sprite, atlas image 10, at x one half and y 10.
        sprites.quad(ONE / 2, 10 * ONE, mAtlas, 10);
        DrawData points = new DrawData(4, false);
        // Two points given as x, y, z triples.
        points.points(new int[] { 1, 2, 0, 3, 4, 0 }, 2, new byte[] { 1, 2, 3, 4 });

        Update frame = new Update();
        frame.mUpdates = new DrawData[] { text, sprites, points };
        DrawStrategy[] draws = { new AlphaDraw(true, true, true), new AdditiveDraw(), new PointsDraw(ONE) };
        SharedBuffers buffers = StaticCache.getOrCreateSharedBuffer(8, draws);
        // apply copies each DrawData into the shared buffers in order, text first, so the sprite's
        // vertices start at 16 and the points at 20.
        frame.apply(buffers);
        buffers.render(mGl);

        // "70" and "42" are four quads of 16 vertices, then the sprite's 4, then 2 points.
        assertEquals(Arrays.asList(
                Arrays.asList("glDrawElements", GL10.GL_TRIANGLES, 24, GL10.GL_UNSIGNED_SHORT, 0),
                Arrays.asList("glDrawElements", GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, 24),
                Arrays.asList("glDrawArrays", GL10.GL_POINTS, 20, 2)), draws(mCalls));

        // Three ints per vertex: vertex 16, the sprite's first, starts at 48, and vertex 21, the
        // second point, starts at 63. The sprite's x of one half rounds up to ONE, and its y is 10
        // + 32 = 42, a sprite's height above the y given.
        IntBuffer dims = (IntBuffer) call("glVertexPointer")[7];
        // The sprite's top-left corner, rounded to whole pixels, and the second point.
        assertEquals(Arrays.asList(ONE, 42 * ONE, 0), Arrays.asList(dims.get(48), dims.get(49), dims.get(50)));
        assertEquals(Arrays.asList(3, 4, 0), Arrays.asList(dims.get(63), dims.get(64), dims.get(65)));
        // Six indices per quad, so the sprite's start at 24, after the 24 of the four text quads.
        ShortBuffer indices = (ShortBuffer) call("glDrawElements")[7];
        // The sprite's two triangles: top-left, bottom-left, top-right and top-right, bottom-left,
        // bottom-right.
        assertEquals(Arrays.asList((short) 16, (short) 17, (short) 18, (short) 18, (short) 17, (short) 19),
                Arrays.asList(indices.get(24), indices.get(25), indices.get(26), indices.get(27), indices.get(28),
                        indices.get(29)));
    }

    @Test
    public void drawDataAndSharedBuffersGrowPastTheirCapacity() {
        // 60 quads far exceed the 4 this data and the buffers below start with, so both must grow.
        DrawData many = new DrawData(4, false);
        for (int i = 0; i < 60; i++) {
            many.quad(i * ONE, 0, mAtlas, 10);
        }
        assertEquals(240, many.vertCount);
        // Quad 59's first vertex is 59 * 4 = 236, and its x, at three ints per vertex, is at 708.
        assertEquals(59 * ONE, many.dims[236 * 3]);

        SharedBuffers buffers = new SharedBuffers(4, new DrawStrategy[] { new AlphaDraw(false, false, true) });
        buffers.update(new DrawData[] { many });
        buffers.render(mGl);

        // One strategy over all 60 quads makes a single draw of 60 * 6 = 360 indices.
        assertEquals(Arrays.asList(Arrays.asList("glDrawElements", GL10.GL_TRIANGLES, 360, GL10.GL_UNSIGNED_SHORT, 0)),
                draws(mCalls));
        assertEquals(59 * ONE, ((IntBuffer) call("glVertexPointer")[7]).get(236 * 3));
        // The last index of the last quad is its bottom-right vertex, 236 + 3 = 239, stored at 60
        // * 6 - 1 = 359.
        assertEquals(239, ((ShortBuffer) call("glDrawElements")[7]).get(359));
    }

    @Test
    public void renderedUpdateGoesBackToItsQueue() throws Exception {
        ArrayBlockingQueue<Update> returned = new ArrayBlockingQueue<Update>(1);
        Update update = new Update();
        update.mReturnedUpdate = returned;

        // An interrupted put is tried again until the update is in.
        Thread.currentThread().interrupt();
        update.render();
        assertSame(update, returned.poll());
        // Clears the interrupt flag so it does not reach later steps.
        Thread.interrupted();

        DrawStrategy[] first = { new AdditiveDraw() };
        SharedBuffers buffers = StaticCache.getOrCreateSharedBuffer(4, first);
        DrawData quad = new DrawData(4, false);
        quad.quad(0, 0, mAtlas, 10);
        buffers.update(new DrawData[] { quad });
        DrawStrategy[] next = { new AlphaDraw(false, false, true) };

        // A later request returns the same cached buffers whatever the size, and leaves the
        // strategies they held before with no vertices.
        assertSame(buffers, StaticCache.getOrCreateSharedBuffer(400, next));
        assertEquals(0, first[0].vertCount);
        buffers.render(mGl);
        // Nothing is drawn: the quad belonged to the replaced strategy, and the new one has no
        // data.
        assertEquals(Arrays.asList(), draws(mCalls));
    }

    /**
     * Returns the first recorded call of that name, and fails the test if none was made.
     */
    private Object[] call(String aName) {
        for (Object[] call : mCalls) {
            if (call[0].equals(aName)) {
                return call;
            }
        }
        throw new AssertionError("no " + aName);
    }

    /** The draw calls: mode, count and type with the index buffer's position, or mode, first and count. */
    private static List<List<Object>> draws(List<Object[]> aCalls) {
        List<List<Object>> draws = new ArrayList<List<Object>>();
        for (Object[] call : aCalls) {
            if (call[0].equals("glDrawElements")) {
                // glDrawElements(mode, count, type, indices) is reduced to its mode, count, type
                // and the position of the indices buffer.
                draws.add(Arrays.asList(call[0], call[1], call[3], call[5], call[8]));
            } else if (call[0].equals("glDrawArrays")) {
                // glDrawArrays(mode, first, count).
                draws.add(Arrays.asList(call[0], call[1], call[3], call[5]));
            }
        }
        return draws;
    }

    private static int[] coords(int aCount) {
        // Eight texture coordinates per image, numbered 0 upward so that no two images share any.
        int[] coords = new int[aCount * 8];
        for (int i = 0; i < coords.length; i++) {
            coords[i] = i;
        }
        return coords;
    }

    /** Ten glyphs of the first size, one sprite of the second. */
    private static int[] sizes(int aGlyph, int aSprite) {
        int[] sizes = new int[11];
        Arrays.fill(sizes, aGlyph);
        sizes[10] = aSprite;
        return sizes;
    }
}
