package app.maps;

/** Told when an embedded map has loaded and can be drawn on. */
public interface MapReadyCallback {
    void onMapReady(MapHandle map);
}
