package app.payment

/**
 * How a booking or purchase is paid: the "payment" object sent with the request, as a map.
 */
interface PaymentParams {
    val params: HashMap<String, Any?>
}
