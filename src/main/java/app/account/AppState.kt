package app.account

/** State of this app version as the server reports it ("app_state"). */
enum class AppState(val value: String) {
    UP_TO_DATE("up_to_date"),
    UPDATE_AVAILABLE("update_available"),
    UPDATE_REQUIRED("update_required"),
}
