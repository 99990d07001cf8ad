/*
 * Immutable pair of double coordinates, the projected position MercatorProjection produces and
 * reads; toString delegates to format.
 */
package app.geo;

public final class Point {
    public final double x;
    public final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public String format() {
        return "Point{x=" + this.x + ", y=" + this.y + "}";
    }

    @Override
    public String toString() {
        return format();
    }
}
