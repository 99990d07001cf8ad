package app.model

/**
 * Card fields typed by the user, sent to the payment processor. [expiry] is month then year,
 * either "12/30" or "1230".
 */
class CardPaymentRequest(
    @JvmField val number: String,
    @JvmField val expiry: String,
    @JvmField val cvc: String,
    @JvmField val name: String? = null
)
