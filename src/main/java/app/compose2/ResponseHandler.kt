package app.compose2

/**
 * Success wrapper of an API request: hands the parsed response (a JSONObject, or a JSONArray
 * for list endpoints) on to the callback. The kind records which request built it; value is the
 * caller's context object, when one is given.
 */
class ResponseHandler(val value: Any?, val kind: Int, val callback: (Any?) -> Unit) : (Any?) -> Unit {

    constructor(kind: Int, callback: (Any?) -> Unit) : this(null, kind, callback)

    override fun invoke(response: Any?) {
        callback.invoke(response)
    }
}
