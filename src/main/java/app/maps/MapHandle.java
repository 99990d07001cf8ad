package app.maps;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;

import mapcallback.MapClickCallback;
import mapinternal.UiSettingsStub;

/**
 * A loaded map as the ride screens draw on it: markers (c), lines (d), clearing (m), the camera
 * (x, B), tap listeners (D map taps, E marker taps) and the UI settings (w).
 */
public final class MapHandle {
    public final GoogleMap map;

    public MapHandle(GoogleMap map) {
        this.map = map;
    }

    /** Creates the map view's content (no saved state). */
    public static void create(MapView mapView) {
        mapView.onCreate(null);
    }

    /** Tells callback once the view's map has loaded. */
    public static void getMapAsync(MapView mapView, MapReadyCallback callback) {
        mapView.getMapAsync(map -> callback.onMapReady(new MapHandle(map)));
    }

    public Marker c(MarkerOptions options) {
        return map.addMarker(options);
    }

    public Polyline d(mapmodel.PolylineOptions options) {
        return map.addPolyline(options.toOptions());
    }

    public void m() {
        map.clear();
    }

    public void x(CameraUpdate update) {
        map.moveCamera(update);
    }

    /** Stops a running camera move, so the camera stays where it was last put. */
    public void B() {
        map.stopAnimation();
    }

    /** Map taps go to listener when it takes them; anything else clears the listener. */
    public void D(Object listener) {
        map.setOnMapClickListener(listener instanceof GoogleMap.OnMapClickListener ? (GoogleMap.OnMapClickListener) listener : null);
    }

    public void E(MapClickCallback callback) {
        map.setOnMarkerClickListener(callback::shouldHandleMapEvent);
    }

    public Settings w() {
        return new Settings(new UiSettingsStub(map.getUiSettings()));
    }

    /** The map's UI settings, reached through their call channel. */
    public static final class Settings {
        public final UiSettingsStub delegate;

        public Settings(UiSettingsStub delegate) {
            this.delegate = delegate;
        }
    }
}
