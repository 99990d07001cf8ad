package app.payment3

/** Told when the user asks to use another saved payment method than the preselected one. */
interface UserPaymentMethodListener {
    fun trackPaymentMethodHint(hint: String)
}
