/*
 * Checks the fixed-point geometry of textures and text, the frame stepping of animations, and the
 * averaging of frame times. Profiler reads time from the system clock, which Robolectric lets the
 * test advance by hand.
 */
package name.belvilia.andutil.graphics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import name.belvilia.andutil.graphics.textures.Animation;
import name.belvilia.andutil.graphics.textures.Atlas;
import name.belvilia.andutil.graphics.textures.Text;
import name.belvilia.andutil.graphics.textures.Texture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class TexturesAndTimingTest {
    @Test
    public void texturesAndText() {
        Texture texture = Texture.fromInt(512, 0, 1024, 256);
        // Width and height are whole pixels shifted into 16.16 fixed point.
        assertEquals(512 << 16, texture.w);
        assertEquals(256 << 16, texture.h);
        // Corners as u, v pairs in fixed point, where 32768 is 0.5 and 16384 is 0.25, so u runs
        // from 0.5 to 1 and v from 0 to 0.25.
        assertArrayEquals(new int[] { 32768, 0, 32768, 16384, 65536, 0, 65536, 16384 }, texture.texCoords);

        Atlas atlas = new Atlas(7, new int[0], new int[] { 0, 5, 5 }, new int[] { 0, 9 << 16, 9 << 16 }, null, null) {
        };
        Text text = new Text(atlas, 1, ' ', 95);
        // Width is entry 1, the text's first image, as given; height is the glyph's 9 plus 2 of
        // line spacing, 11.
        assertEquals(5, text.mWidthFP);
        assertEquals(11 << 16, text.mHeightFP);
        // The image index is the first image plus the offset from the first character: 1 + ('A' -
        // ' ') = 1 + 33 = 34.
        assertEquals(34, text.texture('A'));
    }

    @Test
    public void animationLoopsRunsOnceAndStops() {
        Animation looping = new Animation(100, 4, 3);
        // 250 ms at 100 ms a frame moves two frames on, from frame 4 to 4 + 2 = 6.
        assertTrue(looping.update(250));
        assertEquals(6, looping.getFrame());
        looping.update(100);
        // 350 ms makes offset 3, which wraps to 0 in a loop of 3 frames.
        assertEquals(0, looping.getFrameOffset());

        Animation once = new Animation(100, 0, 2, true);
        once.update(150);
        assertEquals(1, once.getFrameOffset());
        // Running past the end reports a change, stops the animation and holds the last frame.
        assertTrue(once.update(500));
        assertFalse(once.isStarted());
        assertEquals(1, once.getFrameOffset());

        Animation stopped = new Animation(100, 0, 3, false, false);
        // Not started, it shows the last frame, and update reports no change.
        assertEquals(2, stopped.getFrameOffset());
        assertFalse(stopped.update(1000));
        stopped.start();
        // start rewinds to frame 0; 101 ms then moves one frame on.
        assertEquals(0, stopped.getFrameOffset());
        stopped.update(101);
        assertEquals(1, stopped.getFrameOffset());
        stopped.reset();
        assertEquals(0, stopped.getFrameOffset());
    }

    @Test
    public void frameTiming() {
        Profiler profiler = new Profiler("test");
        for (int call = 0; call < 60; call++) {
            profiler.begin();
            // The delay is measured on the clock Robolectric advances, so each call lasts exactly
            // 20 ms.
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            profiler.end();
        }
        // 59 gaps of 20 ms between 60 calls.
        assertEquals(20, profiler.getDelayAverage());

        TimeDeltaAverager averager = new TimeDeltaAverager();
        averager.update(16);
        assertEquals(16, averager.getTimeDeltaMS());
        averager.update(26);
        // One 26 after a 16 moves the value only to 17, well below 21, the mean of the two.
        assertEquals(17, averager.getTimeDeltaMS());

        TimeDeltaSmoother smoother = new TimeDeltaSmoother();
        smoother.update(16);
        smoother.update(20);
        // A single rise to 20 is held at 16; 21 then moves it to 17, and 23 is taken outright.
        assertEquals(16, smoother.getTimeDeltaMS());
        smoother.update(21);
        assertEquals(17, smoother.getTimeDeltaMS());
        smoother.update(23);
        assertEquals(23, smoother.getTimeDeltaMS());
    }
}
