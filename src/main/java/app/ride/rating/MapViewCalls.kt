package app.ride.rating

import app.maps.MapHandle
import app.maps.MapReadyCallback
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import maplifecycle.MapLifecycleHelper

/** Creates the map view's content (no saved state). */
fun MapView.b() = onCreate(null)

/** Tells callback once the view's map has loaded. */
fun MapView.a(callback: MapReadyCallback) = MapHandle.getMapAsync(this, callback)

/** The helper that forwards the screen's lifecycle to this map view. */
val MapView.c: MapLifecycleHelper
    get() = MapLifecycleHelper(this)

/** Frames the two points on the map once it has loaded (100 px kept at the edges). */
class RouteBoundsCallback(val map: MapHandle, val first: LatLng, val second: LatLng) : MapReadyCallback {
    override fun onMapReady(map: MapHandle) {
        val bounds = LatLngBounds.Builder().include(first).include(second).build()
        this.map.x(CameraUpdateFactory.newLatLngBounds(bounds, 100))
    }
}
