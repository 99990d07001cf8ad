package app.paymentmethods

/** Receives the two buttons of a payment method section: manage the listed sources, add one. */
interface PaymentMethodListener {
    fun onManageClicked()
    fun onAddClicked()
}
