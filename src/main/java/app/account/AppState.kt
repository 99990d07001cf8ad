package app.account

import app.base.AppStateType

/** Whether the local profile is in step with the server; travels as its value. */
enum class AppState(override val value: String) : AppStateType {
    UP_TO_DATE("up_to_date"),
    OUTDATED("outdated")
}
