package mapmodel

/** A marker drawn on the map. */
typealias Article = com.google.android.gms.maps.model.Marker
