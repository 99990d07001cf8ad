/*
 * Static builders for the shapes drawn on ride maps. Marker options come from
 * markers.AppContext.createMarkerOptions. Lines are wrapped in the app's own PolylineOptions,
 * whose constructor copies the given points into its own list.
 */
package mapdrawing

import app.route.MarkerType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import mapmodel.PolylineOptions

/** Builds what the ride maps draw: stop markers and the line between them. */
object AppContext {
    @JvmStatic
    fun createMarkerOverlay(markerType: MarkerType, label: String?, position: LatLng): MarkerOptions =
        markers.AppContext.createMarkerOptions(markerType, label, position)

    @JvmStatic
    fun createPolylineOptions(points: List<LatLng>): PolylineOptions = PolylineOptions(points)

    /**
     * Forwards to createMarkerOverlay, so the two always give the same options; createRouteLine
     * likewise forwards to createPolylineOptions.
     */
    @JvmStatic
    fun createMarker(markerType: MarkerType, label: String?, position: LatLng): MarkerOptions =
        createMarkerOverlay(markerType, label, position)

    @JvmStatic
    fun createRouteLine(points: List<LatLng>): PolylineOptions = createPolylineOptions(points)
}
