package app.booking

import org.json.JSONObject
import kotlin.jvm.internal.Lambda

/** Error callback that passes only the message and code on to [callback]. */
class ErrorRouter(val callback: (String, Int) -> Any?, val kind: Int) : Lambda<Unit>(3), (String, Int, JSONObject?) -> Unit {

    /**
     * Every kind drops the response body and forwards only message and code.
     */
    fun onError(code: Int, message: String, response: JSONObject?) {
        when (kind) {
            else -> {
                callback.invoke(message, code)
            }
        }
    }

    /**
     * Swaps message and code into onError's order.
     */
    override fun invoke(p1: String, p2: Int, p3: JSONObject?) {
        onError(p2, p1, p3)
    }
}
