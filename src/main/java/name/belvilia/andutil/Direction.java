/*
 * Encodes the four diagonal directions as int constants 0 through 3 and offers static helpers that
 * map each to its opposite or to a short label; any other int makes both helpers throw
 * IllegalArgumentException.
 */
package name.belvilia.andutil;

public class Direction {
    public final static int NE = 0;
    public final static int SW = 1;
    public final static int NW = 2;
    public final static int SE = 3;
    /**
     * Number of directions, so a loop from 0 to COUNT - 1 visits each constant once.
     */
    public final static int COUNT = 4;

    /**
     * Pairs each direction with its diagonal opposite, e.g. NW (2) gives SE (3), and applying it
     * twice returns the input.
     */
    public static int reverse(int direction) {
        int reverseDirection;

        switch (direction) {
        case NE:
            reverseDirection = SW;
            break;
        case SW:
            reverseDirection = NE;
            break;
        case NW:
            reverseDirection = SE;
            break;
        case SE:
            reverseDirection = NW;
            break;
        default:
            throw new IllegalArgumentException(
                    "The direction parameter must be a direction.");
        }

        return reverseDirection;
    }

    public static String toString(int direction) {
        String directionString;

        switch (direction) {
        case NE:
            directionString = "NE";
            break;
        case SW:
            directionString = "SW";
            break;
        case NW:
            directionString = "NW";
            break;
        case SE:
            directionString = "SE";
            break;
        default:
            throw new IllegalArgumentException(
                    "The direction parameter must be a direction.");
        }

        return directionString;
    }
}
