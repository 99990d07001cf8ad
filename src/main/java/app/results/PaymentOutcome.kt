package app.results

import app.payment.PaymentParams

/**
 * A payment that went through: [id] is the hosted payment's customer token ([kind] 1), the
 * payment processor's payment intent id ([kind] 2) or the PayPal order id ([kind] 3). It is sent
 * as the booking's or purchase's "payment" object.
 */
class PaymentOutcome(@JvmField val id: String, @JvmField val kind: Int) : PaymentParams {
    override val params: HashMap<String, Any?>
        get() = when (kind) {
            1 -> hashMapOf("type" to "hosted", "customer_token" to id)
            2 -> hashMapOf("type" to "card", "payment_intent_id" to id)
            else -> hashMapOf("type" to "paypal", "order_id" to id)
        }
}
