package permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices

/** The location permission and the user's last known position, for the ride screens. */
object AppContext {
    /** Request code of the location permission request. */
    const val LOCATION_REQUEST_CODE = 1

    /** The last position the location provider gave, or null before the first one. */
    @JvmStatic
    var lastLocation: Location? = null

    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun requestLocationPermission(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            LOCATION_REQUEST_CODE
        )
    }

    /**
     * Asks the location provider for the last position; onLocation gets it (null when none is
     * known) after it is kept in [lastLocation], onFailure runs when the provider fails.
     */
    @JvmStatic
    @Suppress("MissingPermission")
    fun withLocationPermission(activity: Activity, onLocation: (Any?) -> Unit, onFailure: () -> Unit) {
        LocationServices.getFusedLocationProviderClient(activity).lastLocation
            .addOnSuccessListener { location: Location? ->
                if (location != null) lastLocation = location
                onLocation(location)
            }
            .addOnFailureListener { onFailure() }
    }
}
