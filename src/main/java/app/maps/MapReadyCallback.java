package app.maps;

import io.sentry.b1_2;

/** Told when an embedded map has loaded and can be drawn on. */
public interface MapReadyCallback {
    void onMapReady(b1_2 map);
}
