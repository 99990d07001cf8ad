package app.booking

import org.json.JSONArray
import org.json.JSONObject

/**
 * Success adapter for list answers: hands [callback] the items of the answer as a list of JSON
 * objects. [kind] names the request:
 * - 4: fixed-line trips (`fixed-lines/search-trips/`): the answer array, or its "results";
 * - 11: zone polygons (`get-zones-polygons`): the "zones".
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
            list.add(array.get(i))
        }
        @Suppress("UNCHECKED_CAST")
        (callback as (Any?) -> Any?).invoke(list)
    }
}
