package app.model

import app.base.AppStateType

/** How a pickup location is served; travels as its key. */
enum class DeliveryType(override val value: String) : AppStateType {
    STANDARD("standard"),
    EXPRESS("express");

    val key: String get() = value
}
