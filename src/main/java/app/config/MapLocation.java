package app.config;

/**
 * The shared map point: the default position the map and place searches start from. Set to the
 * current territory's default coordinates whenever the territory changes.
 */
public final class MapLocation {
    public double latitude;
    public double longitude;
}
