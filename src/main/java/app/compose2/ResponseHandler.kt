package app.compose2

/**
 * Success wrapper of an API request: hands the parsed response (a JSONObject, or a JSONArray
 * for list endpoints) on to the callback. The kind records which request built it; value is the
 * caller's context object, when one is given.
 */
class ResponseHandler(val value: Any?, val kind: Int, val callback: (Any?) -> Unit) : (Any?) -> Unit {

    constructor(kind: Int, callback: (Any?) -> Unit) : this(null, kind, callback)

    override fun invoke(response: Any?) {
        // 27: the operator's passenger profiles (its "results", or the list itself), as traveller types.
        if (kind == 27) {
            val array = (response as? org.json.JSONObject)?.optJSONArray("results") ?: response as org.json.JSONArray
            callback.invoke(ArrayList<Any?>().apply { for (i in 0 until array.length()) add(app.model.PaymentConfig(array.getJSONObject(i))) })
            return
        }
        callback.invoke(response)
    }
}
