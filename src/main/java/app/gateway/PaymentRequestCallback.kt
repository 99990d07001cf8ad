package app.gateway

import android.os.Handler
import android.os.Looper
import org.json.JSONObject

/**
 * Answer of a PayPal order creation sent to [url] with [body], heard on the HTTP client's thread as
 * (call, response) or (call, failure) and handed on on the main thread. Kind 0 (answer): the order
 * id and approval address go to [next] as (id, address); an answer without them, or a refusal, is
 * reported as a failure. Kind 1 (no answer) passes (message, code) on to [next].
 */
class PaymentRequestCallback(
    val processor: PaymentProcessorImpl,
    val url: String,
    val body: Map<*, *>,
    val next: (Any?, Any?) -> Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val main = Handler(Looper.getMainLooper())
        if (kind != 0) {
            main.post { next((p2 as? Throwable)?.message ?: "payment not completed", 0) }
            return Unit
        }
        val response = p2 as app.http.Response
        val order = try {
            if (response.isSuccessful) processor.readOrder(JSONObject(response.body?.string() ?: "")) else null
        } catch (e: org.json.JSONException) {
            null
        }
        main.post {
            if (order == null) {
                (next as? app.payment.OpenWebviewLambda)?.fail("payment not completed")
            } else {
                next(order.first, order.second)
            }
        }
        return Unit
    }
}
