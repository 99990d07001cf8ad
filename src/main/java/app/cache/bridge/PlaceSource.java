/*
 * The kinds of source a Place reports through getType.
 */
package app.cache.bridge;

public enum PlaceSource {
    NODE,
    GOOGLE,
    HISTORY,
    GEOLOCATION,
    MAP,
    FAVORITE
}
