/*
 * Takes the outcome of the token request and hands a result to the ResumeCallback. Mode 0 parses
 * the response body into a token, and mode 1 treats the call as failed and passes "error". When a
 * logger is set, both paths log the request parameters.
 */
package net.oauth

import org.json.JSONException
import org.json.JSONObject
import okhttp3.Call
import app.http.Response
import app.ui.compose.StateValue
import kotlin.Unit

class TokenResponseHandler(
    private val client: TokenClient,
    private val url: String,
    private val params: HashMap<String, String?>,
    private val callback: ResumeCallback,
    private val mode: Int,
) : Function2<Call?, Any?, Unit> {
    override fun invoke(call: Call?, result: Any?) {
        when (mode) {
            0 -> {
                // onSuccess
                val response = result as Response?
                val body = response?.body
                val text = body?.string()
                // With no body, or a body without a token, the fetch fails: the waiting caller
                // must be resumed either way.
                if (text == null) callback("error")
                if (text != null) {
                    try {
                        if (client.logger != null) {
                            val paramStr = params.toString()
                            app.logging.RequestLoggerKt.logResponse("POST", url, paramStr, JSONObject(text))
                        }
                        // A body such as
                        // {"access_token":"abc","expires_in":3600,"token_type":"Bearer"} becomes
                        // AccessToken(3600, "abc", "Bearer"). A missing key or a non-integer
                        // expires_in throws JSONException, as does malformed text at the logging
                        // parse above, and both end in "error".
                        val j = JSONObject(text)
                        val token = j.getString("access_token")
                        val expires = j.getInt("expires_in")
                        val type = j.getString("token_type")
                        callback(
                            AccessToken(expires, token, type),
                        )
                    } catch (exc: JSONException) {
                        callback("error")
                    }
                }
            }
            else -> {
                // onFailure
                val ex = result as java.io.IOException?
                if (client.logger != null) {
                    val paramStr = params.toString()
                    // A transport failure carries no HTTP status, so -1 is logged in its place.
                    StateValue.logFailure(url, paramStr, -1, "error")
                }
                callback("error")
            }
        }
    }
}
