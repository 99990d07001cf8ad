package api.response

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

/** Adds a polyline to the map (GoogleMap.addPolyline under the name the map code calls). */
fun GoogleMap.d(options: PolylineOptions): Polyline = addPolyline(options)
