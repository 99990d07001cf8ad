/*
 * Confirms a card against a Stripe client secret: a non-zero kind hands everything to
 * confirmCardPayment, and kind 0 builds card method params and confirms a setup intent, storing
 * the setup callbacks on the handler before the Stripe call so the later result can reach them.
 */
package app.payment

import app.functions.BinaryAction
import app.functions.Callback
import app.model.CardPaymentRequest
import com.stripe.android.model.ConfirmSetupIntentParams

class SetupIntentConfirmLambda(private val handler: StripePaymentHandler, private val cardParams: CardPaymentRequest, private val onSuccess: Callback, private val onFailure: BinaryAction, private val kind: Int) : (String) -> Unit {
    override fun invoke(clientSecret: String) {
        if (kind != 0) {
            handler.confirmCardPayment(clientSecret, cardParams, onSuccess, onFailure)
            return
        }
        val pmParams = StripePaymentHandler.createCardParams(cardParams)
        val confirmParams = ConfirmSetupIntentParams.create(pmParams, clientSecret)
        handler.onSetupSuccess = onSuccess
        handler.onSetupFailure = onFailure
        val stripe = handler.createStripe()
        stripe.confirmSetupIntent(handler.context, confirmParams)
    }
}
