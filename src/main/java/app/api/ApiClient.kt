package app.api

import app.account3.Analytics
import app.payment.PaymentProcessor

/** The API entry points the payment screens call through. */
object ApiClient {
    /** The payment API (card and SEPA payment calls). */
    @JvmStatic
    fun paymentApi(): PaymentProcessor = Analytics.paymentProcessor()
}
