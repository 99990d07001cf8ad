package app.model

import app.base.AppStateType

/** A passenger's state on a booked ride or trip; travels as its name. */
enum class Category(override val value: String) : AppStateType {
    INITIAL("INITIAL"),
    PICKED_UP("PICKED_UP"),
    DROPPED_OFF("DROPPED_OFF"),
    NO_SHOW("NO_SHOW");

    fun toWireValue(): String = value

    fun value(): String = value
}
