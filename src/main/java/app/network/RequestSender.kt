package app.network

import app.booking.HttpMethod
import app.request.ApiClient

/**
 * Sends one request to a full [url] (not a function name) through the app's HTTP client. The success
 * callback gets the response body text on the main thread; the error callback gets the message and
 * the code.
 */
object RequestSender {
    @JvmStatic
    fun send(
        client: ApiClient,
        method: HttpMethod,
        url: String,
        body: Map<String, Any?>?,
        onSuccess: (Any?) -> Any?,
        onError: (Any?, Any?) -> Any?
    ) {
        client.sendRequestOnHandler(method, url, null, body, false, url, onSuccess, onError)
    }
}
