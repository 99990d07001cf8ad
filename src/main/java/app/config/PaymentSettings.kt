package app.config

/** Payment preferences of the user: the default payment method, when one is chosen. */
class PaymentSettings {
    @JvmField var defaultPaymentMethodId: Int = -1
    /** The largest credit balance the menu shows in full; above it the menu shows "<max>+". */
    @JvmField var maxCredits: Int = 99
}
