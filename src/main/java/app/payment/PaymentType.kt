package app.payment

/**
 * The payment modes that need no payment processor: a free booking, paying the driver on board, or
 * paying with the wallet's credits. Each is sent as the request's "payment" object `{"type": value}`.
 */
enum class PaymentType(@JvmField val value: String) : PaymentParams {
    FREE("free"),
    ONBOARD("onboard"),
    CREDITS("credits");

    override val params: HashMap<String, Any?>
        get() = hashMapOf("type" to value)
}
