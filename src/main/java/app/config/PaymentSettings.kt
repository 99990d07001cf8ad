package app.config

/** Payment preferences of the user: the default payment method, when one is chosen. */
class PaymentSettings {
    @JvmField var defaultPaymentMethodId: Int = -1
}
