package app.home.map;

/**
 * The home screen's map host, which the map's node actions (pick up here, drop off here, focus)
 * act on.
 */
public interface HomeMapListener {
}
