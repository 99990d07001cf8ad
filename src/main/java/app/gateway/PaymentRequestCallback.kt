package app.gateway

import org.json.JSONObject

/**
 * Answer of a PayPal order creation sent to [url] with [body]. Kind 0 (success) gets the answer
 * body: its order id and approval address go to [next] as (id, address); an answer without them
 * is reported as a failure. Kind 1 (error) passes (message, code) on to [next].
 */
class PaymentRequestCallback(
    val processor: PaymentProcessorImpl,
    val url: String,
    val body: Map<*, *>,
    val next: (Any?, Any?) -> Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (kind != 0) {
            return next(p1 as String, p2 ?: 0)
        }
        val json = if (p1 is JSONObject) p1 else JSONObject(p1.toString())
        val order = processor.readOrder(json)
        if (order == null) {
            (next as? app.payment.OpenWebviewLambda)?.fail("payment not completed")
            return Unit
        }
        return next(order.first, order.second)
    }
}
