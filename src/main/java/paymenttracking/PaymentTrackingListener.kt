package paymenttracking

import app.promo.listener.PromoListener

/** The checkout screen's tracked choices: the payment options' toggles and the buy-credits link. */
interface PaymentTrackingListener : PromoListener {
    fun onToggleChanged(dayPass: String, isChecked: Boolean)

    fun onBookingConfirmed(bookingPaymentId: String)
}
