/*
 * Loads typefaces from app assets and restyles text views, including an action-bar adjustor that
 * fakes letter spacing. getTypeFace returns null rather than failing, and the setters skip the
 * view when it does, so a missing or bad font leaves the existing face in place.
 * adjustAllContainedTextViews recurses through a view tree and hands each TextView to a
 * TextViewAction. ActionBarTextAdjustor is one such action: it applies typeface, size, color and
 * padding, then interleaves non-breaking spaces and alternating ScaleXSpans through
 * setLooseSpacingAndScaleX.
 */
package name.belvilia.andutil.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TextView.BufferType;

/**
 * <pre>
 *    web               &lt;span style="letter-spacing: 4px; -webkit-transform: scaleX(0.6);" class="letterSpace"&gt;C&lt;/span&gt;
 * 
 * idea:              &lt;span style="letter-spacing: 2px;"&gt;spaced out text&lt;/span&gt;
 * 
 * currently:         &lt;span style="letter-spacing: 1.5px;"&gt;C&lt;/span&gt;&lt;span style="letter-spacing: 0.75px;"&gt;T&lt;/span&gt;
 * 
 * </pre>
 * idea -- spaced out text
 * 
 * currently -- wider on even["C"] and narrower on odd["T"]
 */
public class FontUtil {

    /**
     * Horizontal scale for the inserted spaces, which sit at odd indices after spacing; paired
     * with LETTER_SCALE it alternates narrow gaps with wide letters.
     */
    private static final float SPACING_SCALE = 0.75f;
    private static final float LETTER_SCALE = 1.5f;

    /**
     * Reads the typeface attribute with no namespace, so the layout XML must give it unprefixed.
     * An absent attribute yields null, and the view keeps its current face.
     */
    public static void setTypeface(final TextView theTextView, final AttributeSet theAttrs) {
        String typeFaceFileName = theAttrs.getAttributeValue(null, "typeface");
        setTypeFace(theTextView, typeFaceFileName);
    }

    public static void setTypeFace(final TextView theTextView, String typeFaceFileName) {
        if (theTextView != null) {
            Typeface tf = getTypeFace(theTextView.getContext(), typeFaceFileName);
            if (tf != null) {
                theTextView.setTypeface(tf);
            }
        }
    }

    /**
     * Returns null when the SDK level is below 4, when the file name is null or empty, or when
     * loading throws; any Throwable is printed and swallowed.
     */
    public static Typeface getTypeFace(Context aContext, String typeFaceFileName) {
        Typeface tf = null;

        // API level 4 is android 1.6
        if (Integer.parseInt(Build.VERSION.SDK) >= 4) {

            if (typeFaceFileName != null && !"".equals(typeFaceFileName)) {
                try {

                    tf = Typeface.createFromAsset(aContext.getAssets(), typeFaceFileName);

                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        return tf;
    }

    /**
     * This will insert a non-breaking space between each character and then
     * alternate two different horizontal scales to give the illusion of spacing
     * out.
     */
    public static void setLooseSpacingAndScaleX(Editable theTextEditable) {
        final String nonBreakingSpace = "\u00A0";

        // insert non-breaking space
        int spacesInserted = 0;
        // The bound is taken before inserting, so the growing text does not extend the loop, and
        // empty text gives -1 and no inserts. Each insert lands after the ii-th original
        // character, which has already shifted right by the earlier spaces. For "ABC", ii=0
        // inserts at 1 to give "A_BC", and ii=1 inserts at 3 to give "A_B_C".
        int initialLengthExceptLast = theTextEditable.length() - 1;
        for (int ii = 0; ii < initialLengthExceptLast; ii++) {
            theTextEditable.insert(spacesInserted + ii + 1, nonBreakingSpace);
            spacesInserted++;
        }

        // scale them alternately
        for (int ii = 0; ii < theTextEditable.length(); ii++) {
            if (ii % 2 == 0) {
                ScaleXSpan span = new ScaleXSpan(LETTER_SCALE);
                theTextEditable.setSpan(span, ii, ii + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ScaleXSpan span = new ScaleXSpan(SPACING_SCALE);
                theTextEditable.setSpan(span, ii, ii + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

    }

     /**
      * Mutually recursive with adjustAllContainedTextViews, which gives a depth-first walk over
      * every descendant.
      */
     private static void setCustomFontOnChildren(final ViewGroup v, final TextViewAction action) {
        int len = v.getChildCount();
        for (int ii = 0; ii < len; ii++) {
            View c = v.getChildAt(ii);
            adjustAllContainedTextViews(c, action);
        }
    }

    /**
     * Views that are neither a ViewGroup nor a TextView are skipped; action must be non-null
     * whenever a TextView is reached.
     */
    public static void adjustAllContainedTextViews(final View theView, final TextViewAction action) {
        if (theView instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) theView;
            setCustomFontOnChildren(vg, action);

        } else if (theView instanceof TextView) {
            final TextView tv = (TextView) theView;
            action.execute(tv);
        }

    }

    /**
     * Callback that adjustAllContainedTextViews applies to each TextView it finds.
     */
    public interface TextViewAction {
        void execute(TextView aView);
    }


    /**
     * Text action for action bar titles. All settings are fixed at construction, and a null
     * typeface leaves the view's face unchanged.
     */
    public final static class ActionBarTextAdjustor implements TextViewAction {
        private final boolean mAdjustAlignment;
        private final Typeface mTypeface;
        private final float mFontSize;
        private final int mColor;

        // left padding in dp applied when adjusting alignment
        private static final int LOGO_RIGHT_PADDING_DP = 5;

        public ActionBarTextAdjustor(Typeface aTypeface,  
                float aFontSize, boolean aAdjustAlignment, 
                int aColor) {
            mTypeface = aTypeface;
            mFontSize = aFontSize;
            mAdjustAlignment = aAdjustAlignment;
            mColor = aColor;
        }

        @Override
        public void execute(TextView aView) {
            if (mTypeface != null) {
                aView.setTypeface(mTypeface);
            }

            // make sure we don't ellipize the text
            aView.setEllipsize(null);
            // Size is given in scale-independent pixels, so it follows the user's font-size
            // setting.
            aView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFontSize);

            if (mAdjustAlignment) {
                // Converts the dp padding to pixels: at density 2.0 the left padding is 5 * 2.0 =
                // 10 px, truncated by the int cast. Top, right and bottom padding are reset to 0.
                final float scale = aView.getContext().getResources().getDisplayMetrics().density;
                aView.setPadding((int) (LOGO_RIGHT_PADDING_DP * scale), 0, 0, 0);
                // Replaces the whole gravity, so any horizontal gravity is dropped.
                aView.setGravity(Gravity.BOTTOM);
            }

            aView.setTextColor(mColor);

            // re-set the text as editable so spans can be applied to it
            aView.setText(aView.getText(), BufferType.EDITABLE);
            // The cast relies on the EDITABLE buffer type set just above. Spacing is applied in
            // place, and each call inserts spaces again into text that is already spaced.
            Editable editable = (Editable) aView.getText();
            FontUtil.setLooseSpacingAndScaleX(editable);
        }
    }

}
