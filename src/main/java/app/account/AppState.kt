package app.account

import app.base.AppStateType

/** Whether this app version may keep running ("app_state"); travels as its value. */
enum class AppState(override val value: String) : AppStateType {
    UP_TO_DATE("up_to_date"),
    UPDATE_AVAILABLE("update_available"),
    UPDATE_REQUIRED("update_required")
}
