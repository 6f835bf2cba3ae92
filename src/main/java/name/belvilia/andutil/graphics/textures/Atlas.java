/*
 * Holds a resource ID, a textureID and parallel per-entry coordinate and size arrays. The class is
 * abstract, so only subclasses are created, and the constructor keeps the caller's array
 * references rather than copies and leaves textureID at Java's default of 0.
 */
package name.belvilia.andutil.graphics.textures;

public abstract class Atlas {
    /**
     * Corresponds with coords.
     * left, top, left, bottom, right, top, right, bottom
     */
    public int[] coords;

    public int[] widthFP;
    public int[] heightFP;
    public int[] width;
    public int[] height;

    public int resourceID;

    public int textureID;

    public Atlas(int resourceID, int[] coords, int[] widthFP, int[] heightFP,
            int[] width, int[] height) {

        this.resourceID = resourceID;
        this.coords = coords;
        this.widthFP = widthFP;
        this.heightFP = heightFP;
        this.width = width;
        this.height = height;
    }
}
