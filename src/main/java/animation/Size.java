/*
 * Mutable float width and height, defaulting to 1 by 1 and printed as widthxheight.
 */
package animation;

public final class Size {
    public float width;

    public float height;

    @Override
    public final String toString() {
        return width + "x" + height;
    }

    public Size() {
        this(1f, 1f);
    }

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
