package app.config

/** Payment settings of the current server: the processor's publishable key and account. */
class PaymentConfig {
    @JvmField var publishableKey: String = ""
    @JvmField var accountId: String? = null
}
