package app.model

import app.base.AppStateType

/** The kind of a stop or notice (the banner picks its colours by ordinal); travels as its JSON value. */
enum class StopKind(override val value: String) : AppStateType {
    INFO("info"),
    WARNING("warning"),
    ALERT("alert")
}
