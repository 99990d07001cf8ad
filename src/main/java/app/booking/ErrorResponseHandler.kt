/*
 * Adapts an error callback to the (error, code, body) shape and reads a detail message only for
 * kind 7.
 */
package app.booking

import app.text.StringBuilders
import org.json.JSONObject

class ErrorResponseHandler(
    val callback: (String, Int) -> Any?,
    val kind: Int,
) : (String, Int, JSONObject?) -> Unit {

    /**
     * handle takes code before error, so the first two arguments swap places here.
     */
    override fun invoke(error: String, code: Int, body: JSONObject?) { handle(code, error, body) }

    fun handle(code: Int, error: String, body: JSONObject?) {
        when (kind) {
            7 -> {
                // Prefer the message and code from the response's "detail" object when present.
                val detail = body?.optJSONObject("detail")
                // When detail or either of its keys is missing, the given error and code are used.
                val message = detail?.optString("message", error)
                val detailCode = detail?.optInt("code", code)
                callback.invoke(message ?: error, detailCode ?: code)
            }
            else -> StringBuilders.getText(error, "error", code, callback, error)
        }
    }
}
