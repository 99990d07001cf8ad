/*
 * Confirms a SEPA debit against a Stripe client secret, and kind picks the intent type: any
 * non-zero kind confirms a payment intent, while kind 0 confirms a setup intent. In both cases the
 * callbacks are stored on StripePaymentHandler first, because a fresh Stripe client only launches
 * the confirmation and the outcome comes back later through onActivityResult.
 */
package app.payment

import app.functions.BinaryAction
import app.functions.Callback
import app.model.IbanFormData
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.ConfirmSetupIntentParams

class SepaIntentConfirmLambda(private val handler: StripePaymentHandler, private val sepa: IbanFormData?, private val onSuccess: Callback, private val onFailure: BinaryAction, private val kind: Int) : (String) -> Unit {
    override fun invoke(clientSecret: String) {
        if (kind != 0) {
            val params = ConfirmPaymentIntentParams.create(clientSecret)
            // A null sepa confirms the intent with whatever payment method it already carries.
            val confirmParams: ConfirmPaymentIntentParams = if (sepa != null) {
                ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(handler.createSepaParams(sepa), clientSecret)
            } else {
                params
            }
            handler.onPaymentSuccess = onSuccess
            handler.onPaymentFailure = onFailure
            val stripe = handler.createStripe()
            stripe.confirmPayment(handler.context, confirmParams)
            return
        }
        // The setup path needs form data, so a null sepa throws here.
        val pmParams = handler.createSepaParams(sepa!!)
        val confirmParams = ConfirmSetupIntentParams.create(pmParams, clientSecret)
        handler.onSetupSuccess = onSuccess
        handler.onSetupFailure = onFailure
        val stripe = handler.createStripe()
        stripe.confirmSetupIntent(handler.context, confirmParams)
    }
}
