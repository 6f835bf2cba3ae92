/*
 * Covers font loading from assets, where a missing or empty path gives null or the fallback passed
 * in. Also covers the loose spacing that puts no-break spaces between letters and scales them.
 */
package name.belvilia.andutil.fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.style.ScaleXSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontsTest {
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void missingFontsGiveNull() {
        assertNull(FontUtil.getTypeFace(mApp, "fonts/missing.ttf"));
        assertNull(FontUtil.getTypeFace(mApp, ""));
        assertNull(TypefaceUtil.getTypeface(null, mApp, null));
        // A missing font falls back to the exact default instance passed in.
        assertSame(Typeface.SERIF, TypefaceUtil.getTypeface("fonts/missing.ttf", mApp, Typeface.SERIF));
    }

    @Test
    public void looseSpacingSpacesAndScalesTheLetters() {
        Editable text = new SpannableStringBuilder("ABC");
        FontUtil.setLooseSpacingAndScaleX(text);

        // Each gap between letters gets one no-break space, so three letters give two spaces.
        assertEquals("A\u00A0B\u00A0C", text.toString());
        ScaleXSpan[] spans = text.getSpans(0, text.length(), ScaleXSpan.class);
        // One span per character, 3 letters plus 2 spaces = 5: letters are widened to 1.5 and
        // spaces narrowed to 0.75.
        assertEquals(5, spans.length);
        assertEquals(1.5f, text.getSpans(0, 1, ScaleXSpan.class)[0].getScaleX(), 0f);
        assertEquals(0.75f, text.getSpans(1, 2, ScaleXSpan.class)[0].getScaleX(), 0f);
    }
}
