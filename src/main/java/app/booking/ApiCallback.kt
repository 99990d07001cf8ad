package app.booking

import app.model.Booking2
import app.model.Customer
import app.model.EmergencyContact
import app.model.Itinerary
import app.model.NavNode
import org.json.JSONArray
import org.json.JSONObject

/**
 * Turns the JSON body of a successful response into what [callback] expects. [kind] names the
 * request:
 * - 1, 6, 8: cancelled, next and past bookings: the list of "bookings";
 * - 0: cancellation reasons: the list of "cancellation_reasons" texts;
 * - 5: current in-app notifications: the list of "notifications";
 * - 14: searched nodes: the list of "nodes";
 * - 12, 16: sign in and sign up: the customer "token";
 * - 9, 7: notify contacts and notification preferences: the answer's list;
 * - 17: booking comment update: the booking's new "comment";
 * - 19: profile update: the updated "user";
 * - 22: setup intent confirmation: the saved payment method's "id";
 * - 25, 27: payment method deleted or made default: the optional "message";
 * - any other kind hands the JSON object on as it is.
 */
class ApiCallback(val kind: Int, val callback: Function1<*, Any?>) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // A list endpoint's array: 9 the notify contacts, 7 the notification preferences (objects as they are).
        if (p1 is JSONArray) {
            @Suppress("UNCHECKED_CAST")
            (callback as (Any?) -> Any?).invoke(if (kind == 9) objects(p1) { EmergencyContact(it) } else objects(p1) { it })
            return
        }
        // Bodies arrive parsed from the booking API and as text from the payment API.
        val json = if (p1 is String) JSONObject(p1) else p1 as JSONObject
        val result: Any? = when (kind) {
            1, 6, 8 -> objects(json.getJSONArray("bookings")) { Booking2(it) }
            0 -> {
                val array = json.getJSONArray("cancellation_reasons")
                ArrayList<String>().apply { for (i in 0 until array.length()) add(array.getString(i)) }
            }
            5 -> objects(json.getJSONArray("notifications")) { Itinerary(it) }
            14 -> objects(json.getJSONArray("nodes")) { NavNode(it) }
            12, 16 -> json.getString("token")
            17 -> json.optString("comment", "")
            19 -> Customer(json.getJSONObject("user"))
            22 -> json.optString("id", "")
            25, 27 -> if (json.isNull("message")) null else json.getString("message")
            else -> json
        }
        @Suppress("UNCHECKED_CAST")
        (callback as (Any?) -> Any?).invoke(result)
    }

    private fun <T> objects(array: JSONArray, build: (JSONObject) -> T): ArrayList<T> {
        val list = ArrayList<T>()
        for (i in 0 until array.length()) {
            list.add(build(array.getJSONObject(i)))
        }
        return list
    }
}
