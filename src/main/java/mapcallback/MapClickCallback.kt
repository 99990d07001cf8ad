package mapcallback

import mapmodel.Article

/** Told when a marker is tapped; true consumes the tap (no info window, no camera move). */
interface MapClickCallback {
    fun shouldHandleMapEvent(mapEvent: Article): Boolean
}
