package app.config

import com.google.android.gms.maps.model.LatLng

/**
 * Geocodes address near the shared map point: successCallback gets the first result's position,
 * errorCallback the failure text; both on the main thread.
 */
fun MapLocation.geocode(address: String, successCallback: (LatLng) -> Unit, errorCallback: (String?) -> Unit) {
    requestLocation(address, { error: Any? ->
        errorCallback(error as String?)
    }, { latitude: Any?, longitude: Any? ->
        successCallback(LatLng(latitude as Double, longitude as Double))
    })
}
