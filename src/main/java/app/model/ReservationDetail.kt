package app.model

import org.joda.time.DateTime
import org.json.JSONObject
import java.util.Date

/**
 * One proposition of a saved search request (what a booking deep link reopens): its id, its
 * pickup time and the JSON it was read from.
 */
class ReservationDetail(@JvmField val json: JSONObject = JSONObject()) {
    @JvmField val id: Int = json.optInt("id", -1)

    /** The proposed pickup time, or now when the answer carries none. */
    fun date(): Date {
        val text = json.optString("proposed_pickup_time", json.optString("pickup_time", ""))
        return if (text.isEmpty()) Date() else DateTime(text).toDate()
    }
}
