/*
 * Keeps the four corner points of a barcode. The constructor derives an integer box from them: the
 * outer x of the left and right corners, and the outer y of the top and bottom corners.
 */
package barcode;

import com.google.zxing.ResultPoint;

/** The corners of a barcode in the image and the rows and columns they span. */
public final class BarcodeBounds {
    public final ResultPoint topLeft;
    public final ResultPoint bottomLeft;
    public final ResultPoint topRight;
    public final ResultPoint bottomRight;
    public final int minX;
    public final int maxX;
    public final int minY;
    public final int maxY;

    public BarcodeBounds(ResultPoint topLeft, ResultPoint bottomLeft, ResultPoint topRight, ResultPoint bottomRight) {
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        // The int cast truncates toward zero: left corners at x 10.7 and 12.2 give minX 10. A null
        // corner throws a NullPointerException here.
        this.minX = (int) Math.min(topLeft.getX(), bottomLeft.getX());
        this.maxX = (int) Math.max(topRight.getX(), bottomRight.getX());
        this.minY = (int) Math.min(topLeft.getY(), topRight.getY());
        this.maxY = (int) Math.max(bottomLeft.getY(), bottomRight.getY());
    }
}
