package common

import app.model.PlaceLocation

/** Holds a place being edited; its coordinates are changed in place. */
class LocationEditor(@JvmField val place: PlaceLocation) {
    fun location(): PlaceLocation = place
}
