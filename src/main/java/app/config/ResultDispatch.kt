package app.config

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs on the handler's thread: parses a response body (kind 0 a JSON object, any other kind a
 * JSON array) and hands it to the success callback; a body that does not parse goes to the
 * failure callback with code -1.
 */
class ResultDispatch(
    private val kind: Int,
    private val body: String,
    private val successCallback: Function1<*, *>,
    private val failCallback: (String, Int) -> Unit,
) : Runnable {
    override fun run() {
        val parsed: Any = try {
            if (kind == 0) JSONObject(body) else JSONArray(body)
        } catch (e: JSONException) {
            failCallback.invoke(e.toString(), -1)
            return
        }
        @Suppress("UNCHECKED_CAST")
        (successCallback as (Any?) -> Any?).invoke(parsed)
    }
}
