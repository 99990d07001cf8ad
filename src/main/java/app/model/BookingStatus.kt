package app.model

import app.base.AppStateType

/** A booking's state on the server; travels as its name. */
enum class BookingStatus(override val value: String) : AppStateType {
    INITIAL("INITIAL"),
    VALIDATED("VALIDATED"),
    STARTED("STARTED"),
    DONE("DONE"),
    CANCELED("CANCELED"),
    CANCELED_BY_DRIVER("CANCELED_BY_DRIVER"),
    CANCELED_BY_OPERATOR("CANCELED_BY_OPERATOR");

    fun toWireValue(): String = value
}
