package name.belvilia.andutil.graphics.textures;

public class Text {
    private static final int EXTRA_LINE_SPACING = 2;

    // Atlas to draw the text from.
    public Atlas mAtlas;

    // Index of the first character in the atlas.
    public int mFirstTexture;

    // Fixed point, width of a character in pixels.
    public int mWidthFP;

    // Fixed point, height of a character in pixels.
    public int mHeightFP;

    // First character in the set.
    public char mFirst;

    public int mCount;

    public Text(Atlas atlas, int firstTexture,
            char firstChar, int count) {
        mAtlas = atlas;
        mFirstTexture = firstTexture;
        // Every character takes the first character's size, so the glyphs in this range must all
        // match it.
        mWidthFP = atlas.widthFP[firstTexture];
        // Line height is the glyph height plus EXTRA_LINE_SPACING pixels.
        mHeightFP = atlas.heightFP[firstTexture] + (EXTRA_LINE_SPACING << 16);
        mFirst = firstChar;
        mCount = count;
    }

    /**
     * No bounds check, so c must lie in [mFirst, mFirst + mCount). With mFirst ' ' and
     * mFirstTexture 10, 'A' maps to 10 + 33 = 43.
     */
    public int texture(char c) {
        return mFirstTexture + (c - mFirst);
    }
}
