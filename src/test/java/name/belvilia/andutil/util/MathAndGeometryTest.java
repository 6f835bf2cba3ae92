/*
 * Plain JUnit checks, without Robolectric, for the integer math and geometry helpers. They cover
 * clamping, power-of-two texture sizes, fixed-point trigonometry scaled by 1024 in whole degrees,
 * directional point tests, the OversizedArray's swap-removal, 16.16 fixed-point rectangles, random
 * ranges and color bytes.
 */
package name.belvilia.andutil.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import name.belvilia.andutil.Direction;
import name.belvilia.andutil.collections.OversizedArray;
import name.belvilia.andutil.graphics.ColorBytes;
import name.belvilia.andutil.graphics.GLRect;
import name.belvilia.andutil.graphics.Range;

import org.junit.Test;

public class MathAndGeometryTest {
    @Test
    public void mathUtil() {
        assertEquals(0, MathUtil.clamp(-3, 0, 10));
        assertEquals(10, MathUtil.clamp(12, 0, 10));
        assertEquals(6, MathUtil.sum(new int[] { 1, 2, 3 }));
        // A power of two is kept, and anything else goes up to the next one: 100 becomes 128.
        assertEquals(64, MathUtil.roundUpPower2(64));
        assertEquals(128, MathUtil.roundUpPower2(100));
        // As these cases show, sizes are kept between 64 and 1024: 10 goes up to 64, 5000 is
        // capped at 1024, and 300 rounds up to 512.
        assertEquals(64, MathUtil.findTextureSize(10));
        assertEquals(1024, MathUtil.findTextureSize(5000));
        assertEquals(512, MathUtil.findTextureSize(300));
        assertEquals(1, MathUtil.min(3, 1, 2));
        assertEquals(2, MathUtil.min(3, 3, 2));
        // On a tie the later key wins: a and b both have 3, so b; a and c both have 3, so c.
        assertEquals('b', MathUtil.minKey('a', 3, 'b', 3, 'c', 5));
        assertEquals('c', MathUtil.minKey('a', 3, 'b', 4, 'c', 3));
    }

    @Test
    public void noFloatMathByQuadrant() {
        // Results are scaled by 1024: sin 30° is 0.5 × 1024 = 512.
        assertEquals(512, NoFloatMath.sin(30));
        assertEquals(-512, NoFloatMath.sin(210));
        assertEquals(1024, NoFloatMath.sin(90));
        assertEquals(512, NoFloatMath.cos(300));
        // cos 150° is −0.866 × 1024 = −886.8, truncated toward zero to −886.
        assertEquals(-886, NoFloatMath.cos(150));

        // The first argument is y and the second x, giving 0 to 359 degrees: atan2(4, −3) is
        // 126.9°, which truncates to 126.
        assertEquals(45, NoFloatMath.atan(1, 1));
        assertEquals(126, NoFloatMath.atan(4, -3));
        assertEquals(225, NoFloatMath.atan(-1, -1));
        assertEquals(270, NoFloatMath.atan(-1, 0));
        // The angle of (−1, 100) is just under 0° and comes out as 0.
        assertEquals(0, NoFloatMath.atan(-1, 100));
        // The zero vector has no angle, and the result is −300.
        assertEquals(-300, NoFloatMath.atan(0, 0));

        NoFloatMath.AngleArray sincos = new NoFloatMath.AngleArray();
        // ArcTan takes x first: (1, −2) lies at −63.4°, that is 296°.
        assertTrue(NoFloatMath.ArcTan(1, -2, sincos));
        // 296 degrees by the tables: cos 64 and -sin 64 degrees.
        assertEquals(448, sincos.cos);
        assertEquals(-920, sincos.sin);
        assertTrue(NoFloatMath.ArcTan(-1, 1, sincos));
        // (−1, 1) lies at 135°, and 0.707 × 1024 gives ∓724.
        assertEquals(-724, sincos.cos);
        assertEquals(724, sincos.sin);
        // The zero vector gives false.
        assertFalse(NoFloatMath.ArcTan(0, 0, sincos));
    }

    @Test
    public void pointsAndDirections() {
        // Arguments are the point, the reference point and a direction, with y growing north: (5,
        // 5) is past (1, 1) to the NE, but (5, 1) is not, because its y is not past.
        assertTrue(PointUtil.pointPast(5, 5, 1, 1, Direction.NE));
        assertFalse(PointUtil.pointPast(5, 1, 1, 1, Direction.NE));
        assertTrue(PointUtil.pointPast(0, 0, 1, 1, Direction.SW));
        assertTrue(PointUtil.pointPast(0, 2, 1, 1, Direction.NW));
        assertTrue(PointUtil.pointPast(2, 0, 1, 1, Direction.SE));
        assertEquals(Direction.SW, Direction.reverse(Direction.NE));
        assertEquals(Direction.NW, Direction.reverse(Direction.SE));
        assertEquals("NW", Direction.toString(Direction.NW));
        // Direction 4, −1 and COUNT all lie outside the valid directions.
        for (Runnable bad : new Runnable[] { () -> PointUtil.pointPast(0, 0, 0, 0, 4),
                () -> Direction.reverse(-1), () -> Direction.toString(Direction.COUNT) }) {
            try {
                bad.run();
                // AssertionError is not caught by the handler below, so a call that does not throw
                // fails the test.
                throw new AssertionError("no exception");
            } catch (IllegalArgumentException expected) {
                // a bad direction throws
            }
        }
    }

    @Test
    public void oversizedArray() {
        // The backing array has 4 slots, filled from the front, and mUsed counts the filled ones.
        OversizedArray<String> array = new OversizedArray<String>(new String[4]);
        String a = "a", b = "b", c = "c";
        assertEquals(0, array.add(c));
        array.add(a);
        array.add(b);
        // Removing slot 0 moves the last element into the hole: [c, a, b] becomes [b, a].
        array.removeAt(0);
        assertArrayEquals(new String[] { b, a, null, null }, array.mArray);
        // An equal but distinct string is not removed, as mUsed stays 2, so remove matches by
        // identity.
        array.remove(new String("a"));
        assertEquals(2, array.mUsed);
        // sort orders only the used slots and leaves the nulls at the end.
        array.sort();
        assertArrayEquals(new String[] { a, b, null, null }, array.mArray);
        array.remove(a);
        assertEquals(1, array.mUsed);
        array.softClear();
        assertEquals(0, array.mUsed);
    }

    @Test
    public void rectsRangesAndColors() {
        GLRect rect = GLRect.fromInt(0, 0, 10, 4);
        // Coordinates are 16.16 fixed point; the right edge x = 10 counts as inside, and x = −1
        // does not.
        assertTrue(rect.contains(10 << 16, 0));
        assertFalse(rect.contains(-1, 0));
        // inset takes 1.5 from each side: left 0 becomes 1.5, right 10 becomes 8.5, width 10
        // becomes 7 and height 4 becomes 1.
        rect.inset(3);
        assertEquals((1 << 16) + (1 << 15), rect.leftFP);
        assertEquals((8 << 16) + (1 << 15), rect.rightFP);
        assertEquals(7 << 16, rect.widthFP());
        assertEquals(1 << 16, rect.heightFP());
        // The right edge is left plus width: 1 + 4 = 5.
        assertEquals(5 << 16, GLRect.fromBottomLeft(1 << 16, 0, 4 << 16, 2 << 16).rightFP);

        Range range = new Range(3, 6);
        Random random = new Random(1);
        for (int i = 0; i < 50; i++) {
            // random draws from the half-open range, 3 up to but not including 6.
            int value = range.random(random);
            assertTrue(value >= 3 && value < 6);
        }
        // An empty range always gives its start, 3.
        assertEquals(3, new Range(3, 3).random(random));
        assertEquals(7, new Range.Uniform(7).random());

        // Read as a signed value the full component is −1, the same bits that & 0xFF turns into
        // 255 below.
        assertEquals(-1, ColorBytes.COMPONENT_MAX);
        // 80 percent of 255 is 204.
        assertEquals(204, ColorBytes.percentToPseudoUnsignedByte(80) & 0xFF);
        // Slot 3 of BLACK_80P_OPACITY holds that same 80 percent byte.
        assertEquals(ColorBytes.percentToPseudoUnsignedByte(80), ColorBytes.BLACK_80P_OPACITY[3]);
    }
}
