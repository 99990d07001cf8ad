package mapview;

/**
 * What hosts the map a RoutePlanner marks nodes on.
 */
public interface MapHost {
}
