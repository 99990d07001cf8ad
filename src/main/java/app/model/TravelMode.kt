package app.model

import app.base.AppStateType

/** How a leg is travelled; travels as its JSON value. */
enum class TravelMode(override val value: String) : AppStateType {
    BUS("bus"),
    WALKING("walking")
}
