package app.booking

import app.model.Invoice
import app.model.PlaceLocation
import org.json.JSONArray
import org.json.JSONObject

/**
 * Success adapter for list answers: hands [callback] the items of the answer as a list (JSON
 * objects unless said). [kind] names the request:
 * - 4: fixed-line trips (`fixed-lines/search-trips/`): the answer array, or its "results", each as
 *   an [Invoice] (the carousel's fixed-line card reads it);
 * - 11: zone polygons (`get-zones-polygons`): the "zones", each as a place named after the zone
 *   at the middle of its polygon (points are [latitude, longitude] pairs).
 */
class ResponseAdapter(val kind: Int, val callback: Function1<*, Any?>) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val array = when {
            p1 is JSONArray -> p1
            kind == 11 -> (p1 as JSONObject).getJSONArray("zones")
            else -> (p1 as JSONObject).optJSONArray("results") ?: JSONArray()
        }
        val list = ArrayList<Any?>()
        for (i in 0 until array.length()) {
            list.add(when (kind) {
                11 -> zone(array.getJSONObject(i))
                4 -> Invoice(array.getJSONObject(i))
                else -> array.get(i)
            })
        }
        @Suppress("UNCHECKED_CAST")
        (callback as (Any?) -> Any?).invoke(list)
    }

    private fun zone(json: JSONObject): PlaceLocation {
        val polygon = json.optJSONArray("polygon") ?: JSONArray()
        var latitude = 0.0
        var longitude = 0.0
        for (i in 0 until polygon.length()) {
            latitude += polygon.getJSONArray(i).getDouble(0)
            longitude += polygon.getJSONArray(i).getDouble(1)
        }
        val count = maxOf(polygon.length(), 1)
        // This constructor takes the latitude third and the longitude fourth.
        return PlaceLocation(json.optString("name"), null, latitude / count, longitude / count)
    }
}
