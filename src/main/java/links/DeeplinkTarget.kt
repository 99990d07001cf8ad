package links

/**
 * The deep links the app answers: the link's last path segment (or host) names the target, and
 * its query parameters are the data. keys lists the parameters a target reads; requiresLogin
 * tells whether the target needs a signed-in user. A home link may name a territory, which the main screen
 * checks against the current one.
 */
enum class DeeplinkTarget(val path: String, val keys: List<String>?, val requiresLogin: Boolean) {
    HOME("home", listOf("territory"), false),
    SEARCH_FOR_RIDES(
        "search",
        listOf(
            "departure_address", "destination_address",
            "departure_latitude", "departure_longitude", "destination_latitude", "destination_longitude",
            "departure_display_name", "arrival_display_name",
            "requested_seats", "requested_departure_time", "requested_arrival_time",
        ),
        false
    ),
    REQUEST_RIDE("request-ride", listOf("request_id", "proposition_id"), true),
    RIDE_BOOKING("booking", listOf("booking_id"), true),
    RIDE_PUBLISHING("reservation", listOf("reservation_id"), true),
    RESET_PASSWORD("reset-password", listOf("token"), false),
}
