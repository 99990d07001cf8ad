/*
 * Converts between latitude/longitude and spherical Mercator coordinates on a square world
 * worldSize units wide, with toPoint and toLatLng computing inverse formulas.
 */
package app.geo;

import com.google.android.gms.maps.model.LatLng;

public final class MercatorProjection {
    public final double worldSize;

    public MercatorProjection(double worldSize) {
        this.worldSize = worldSize;
    }

    public LatLng toLatLng(Point point) {
        return new LatLng(90.0d - (Math.toDegrees(Math.atan(Math.exp(-((0.5d - (point.y / this.worldSize)) * 2.0d)
            * 3.141592653589793d)) * 2.0d)), (((point.x / this.worldSize) - 0.5d) * 360.0d));
    }

    /**
     * Longitude -180..180 maps linearly to x 0..worldSize; latitude 0, longitude 0 gives
     * (worldSize/2, worldSize/2), and northern latitudes give smaller y.
     */
    public Point toPoint(LatLng latLng) {
        double size = this.worldSize;
        double xFraction = (latLng.longitude / 360.0d) + 0.5d;
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        return new Point(xFraction * size, (0.5d + ((Math.log((sin + 1.0d) / (1.0d - sin)) * 0.5d) / (-6.283185307179586d))) * size);
    }
}
