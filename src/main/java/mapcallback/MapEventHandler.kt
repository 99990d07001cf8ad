package mapcallback

/** Told when an embedded map has loaded. */
typealias MapEventHandler = app.maps.MapReadyCallback
