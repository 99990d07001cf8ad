/*
 * Starts a card payment for a position. The entered card details and the save-for-future checkbox
 * are sent to the payment API, and its success step confirms a setup intent with the Stripe
 * handler using the same card request.
 */
package app.payment3

import io.ralbetia.padamvx.R
import androidx.appcompat.widget.AppCompatCheckBox
import app.api.ApiClient
import app.functions.BinaryAction
import app.functions.Callback
import app.callback.CardPaymentFunction
import app.model.CardPaymentRequest
import app.model.PaymentSourceType
import app.payment.SetupIntentConfirmLambda
import app.payment.StripePaymentHandler as StripePaymentProvider

class CardPaymentConfirmation(
    val host: Attachment,
    val position: Int,
    val onSuccess: Callback,
    val onFailure: BinaryAction
) : CardPaymentFunction {
    override fun invoke(cardNumber: String, expirationMonth: String, expirationYear: String, securityCode: String) {
        // Expiry is month and year joined with no separator, so "04" and "27" give "0427".
        val request = CardPaymentRequest(cardNumber, expirationMonth + expirationYear, securityCode)
        val forFuture = host.view.findViewById<AppCompatCheckBox>(R.id.paynment_card_save_checkBox).isChecked

        val provider = host.paymentHandler as StripePaymentProvider
        ApiClient.paymentApi().startCardPayment(
            position,
            forFuture,
            PaymentSourceType.CARD,
            null,
            SetupIntentConfirmLambda(provider, request, onSuccess, onFailure, 1),
            onFailure
        )
    }
}
