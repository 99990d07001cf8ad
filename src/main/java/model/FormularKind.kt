package model

import app.model.NavEnums

/**
 * A transit leg's mode as the ride rows read it: 0 a walk (slot 0 of the row-kind map), 1 to 4 a
 * ride by bus, metro, train or tramway. Legs only tell walks from rides, and the service's rides
 * are bus rides.
 */
object FormularKind {
    @JvmStatic
    fun fromCode(mode: Int): Int = if (mode == NavEnums.MODE_WALKING) 0 else 1
}
