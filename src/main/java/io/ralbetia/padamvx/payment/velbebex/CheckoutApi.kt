package io.ralbetia.padamvx.payment.velbebex

import app.account3.Analytics
import app.booking.HttpMethod
import org.json.JSONObject

/** The checkout's API calls: a request whose body is [jsonBody], sent with the customer token. */
class CheckoutApi {
    fun request(
        method: HttpMethod,
        apiPath: String,
        jsonBody: HashMap<String, Any?>,
        handleResponse: (Any?) -> Any?,
        handleError: (String, Int, JSONObject?) -> Unit,
    ) {
        Analytics.getApi().request(method, apiPath, null, jsonBody, true, callback = { handleResponse(it) }, handler = handleError)
    }
}
