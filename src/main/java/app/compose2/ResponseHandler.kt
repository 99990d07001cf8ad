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
        // 27: the operator's passenger profiles come as the list itself or under its "results".
        val answer = if (kind == 27 && response is JSONObject) response.optJSONArray("results") ?: response else response
        callback.invoke(
            when {
                kind == 25 && answer is JSONArray -> list(answer) { Booking(it) }
                kind == 27 && answer is JSONArray -> list(answer) { PaymentConfig(it) }
                else -> response
            }
        )
    }

    private fun <T> list(array: JSONArray, item: (JSONObject) -> T): ArrayList<Any?> =
        (0 until array.length()).mapTo(ArrayList()) { item(array.getJSONObject(it)) }
}
