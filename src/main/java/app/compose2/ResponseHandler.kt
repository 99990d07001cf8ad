package app.compose2

import app.model.Booking
import app.model.PaymentConfig
import org.json.JSONArray
import org.json.JSONObject

/**
 * Success wrapper of an API request: hands the parsed response (a JSONObject, or a JSONArray
 * for list endpoints) on to the callback. The kind records which request built it; value is the
 * caller's context object, when one is given. Two list answers reach their callback as lists:
 * kind 25 a booking's passengers (each with its traveller type), kind 27 the passenger profiles.
 */
class ResponseHandler(val value: Any?, val kind: Int, val callback: (Any?) -> Unit) : (Any?) -> Unit {

    constructor(kind: Int, callback: (Any?) -> Unit) : this(null, kind, callback)

    override fun invoke(response: Any?) {
        callback.invoke(
            when {
                kind == 25 && response is JSONArray -> list(response) { Booking(it) }
                kind == 27 && response is JSONArray -> list(response) { profile(it) }
                else -> response
            }
        )
    }

    private fun <T> list(array: JSONArray, item: (JSONObject) -> T): ArrayList<Any?> =
        (0 until array.length()).mapTo(ArrayList()) { item(array.getJSONObject(it)) }

    // A passenger profile as the seat panel reads it: traveller type, ages from (delay) and to (maxSize).
    private fun profile(json: JSONObject) = PaymentConfig().apply {
        this.json = json
        id = json.optInt("id", -1)
        type = json.optInt("type", 1)
        delay = json.optInt("min_age", -1)
        maxSize = json.optInt("max_age", -1)
        enabled = json.optBoolean("enabled", true)
    }
}
