/*
 * Converts a rectangle given in 16.16 fixed-point pixel positions into texture coordinates for a
 * 1024x1024 atlas. Each edge is divided by the atlas size, and the results are laid out as four
 * corner points in the order left-top, left-bottom, right-top, right-bottom. fromInt shifts whole
 * pixels into fixed point first, while fromFixed passes its values through unchanged.
 */
package name.belvilia.andutil.graphics.textures;

public class Texture {
    public final static int ATLAS_WIDTH = 1024;
    public final static int ATLAS_HEIGHT = 1024;

    /**
     * w and h stay in unscaled fixed point; for example, a rectangle 10 pixels wide gives w =
     * 655360.
     */
    public final int w, h;
    public final int[] texCoords;

    public Texture(int leftPositionFixed, int topPositionFixed, int rightPositionFixed,
            int bottomPositionFixed) {
        w = rightPositionFixed - leftPositionFixed;
        h = bottomPositionFixed - topPositionFixed;

        // Integer division truncates. For example, pixel 512 becomes 512<<16 = 33554432, and /1024
        // gives 32768, which is 0.5 in 16.16.
        int left = leftPositionFixed / ATLAS_WIDTH;
        int top = topPositionFixed / ATLAS_HEIGHT;
        int right = rightPositionFixed / ATLAS_WIDTH;
        int bottom = bottomPositionFixed / ATLAS_HEIGHT;

        // Coefficient = fixed_position / atlasSize
        // texCoords = { leftCoeff, topCoeff,
        //               leftCoeff, bottomCoeff,
        //               rightCoeff, topCoeff,
        //               rightCoeff, bottomCoeff };
        texCoords = new int[] {
                left, top,
                left, bottom,
                right, top,
                right, bottom
        };
    }

    public static Texture fromInt(int leftPosition, int topPosition,
            int rightPosition, int bottomPosition) {
        // Shifting left by 16 overflows int for any position at or above 32768, turning it
        // negative.
        int leftPositionFixed = leftPosition << 16;
        int topPositionFixed = topPosition << 16;
        int rightPositionFixed = rightPosition << 16;
        int bottomPositionFixed = bottomPosition << 16;

        return new Texture(leftPositionFixed, topPositionFixed, rightPositionFixed,
                bottomPositionFixed);
    }

    public static Texture fromFixed(int leftPositionFixed, int topPositionFixed, int rightPositionFixed,
            int bottomPositionFixed) {
        return new Texture(leftPositionFixed, topPositionFixed, rightPositionFixed,
                bottomPositionFixed);
    }
}
