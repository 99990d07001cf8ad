/*
 * Runs Stripe card and SEPA flows: it gets intents through the backend payment processor, confirms
 * them with the Stripe SDK and passes the asynchronous result back to the caller. initialize must
 * run first, because it sets the activity context and PaymentConfiguration that later Stripe calls
 * rely on. Confirm calls store a success and failure pair in the shared setup or payment fields,
 * which onActivityResult later serves. Two plain REST calls delete a saved method or mark one as
 * the default.
 */
package app.payment

import android.content.Intent
import android.os.Parcel
import androidx.activity.ComponentActivity
import api.response.MultiActionLambda
import app.account3.Analytics
import app.booking.ApiCallback
import app.booking.HttpMethod
import app.functions.BinaryAction
import app.functions.Callback
import app.callback.SavedState
import app.compose.ErrorReporter
import app.model.CardPaymentRequest
import app.model.IbanFormData
import app.model.PaymentSourceType
import app.network.RequestSender
import app.util.chunkedByTwo
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import io.ralbetia.padamvx.R

class StripePaymentHandler() : SavedState {
    @JvmField
    var stripeAccountId: String? = null
    @JvmField
    var publishableKey: String = ""
    /**
     * Set only by initialize; createStripe, the confirm calls and createSepaParams throw
     * UninitializedPropertyAccessException if they run before it.
     */
    lateinit var context: ComponentActivity
    /**
     * Each new confirm overwrites this pair, so only one setup flow can be awaited at a time; the
     * payment pair below behaves the same way.
     */
    @JvmField
    var onSetupSuccess: Callback? = null
    @JvmField
    var onSetupFailure: BinaryAction? = null
    @JvmField
    var onPaymentSuccess: Callback? = null
    @JvmField
    var onPaymentFailure: BinaryAction? = null

    fun initialize(context: ComponentActivity) {
        this.context = context
        val key = publishableKey
        if (key.isEmpty()) {
            PaymentConfiguration.init(context, "null")
        } else {
            PaymentConfiguration.init(context, key)
        }
    }

    /**
     * launch, a kind 1 SepaIntentConfirmLambda, confirms whatever client secret it is given as a
     * payment intent with this IBAN.
     */
    fun addSepaDebit(handle: Int, sepa: IbanFormData, success: Callback, failure: BinaryAction) {
        val processor = Analytics.getPaymentProcessor()
        val launch = SepaIntentConfirmLambda(this, sepa, success, failure, 1)
        val onError = ErrorReporter(failure, 11)
        processor.requestPayment(handle, false, PaymentSourceType.SEPA, null, launch, onError)
    }

    fun requestPaymentMethod(handle: Int, payMode: Int, payType: PaymentSourceType, success: Callback, failure: BinaryAction) {
        Analytics.getPaymentProcessor().requestPayment(
            handle,
            null,
            payType,
            payMode,
            MultiActionLambda(this, success, failure, 17),
            ErrorReporter(failure, 12)
        )
    }

    /**
     * A null card confirms the intent as it is; otherwise the card details are attached as new
     * payment method params.
     */
    fun confirmCardPayment(clientSecret: String, card: CardPaymentRequest?, success: Callback, failure: BinaryAction) {
        val params = ConfirmPaymentIntentParams.create(clientSecret)
        val confirmParams: ConfirmPaymentIntentParams = if (card != null) {
            val pmParams = createCardParams(card)
            ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(pmParams, clientSecret)
        } else {
            params
        }
        // Stored before confirming, since confirmPayment only launches the SDK flow and the
        // outcome arrives through onActivityResult.
        onPaymentSuccess = success
        onPaymentFailure = failure
        val stripe = createStripe()
        stripe.confirmPayment(context, confirmParams)
    }

    /**
     * A new client is built on each call, so changes to the key or account id take effect on the
     * next call.
     */
    fun createStripe(): Stripe {
        return Stripe(context, publishableKey, stripeAccountId)
    }

    /**
     * The same result is offered first as a payment result and then as a setup result, each with
     * its own PaymentResultCallback variant; the SDK's requestCode check decides which one handles
     * it, if either.
     */
    fun onActivityResult(requestCode: Int, data: Intent?) {
        val key = PaymentResultCallback(this, 0)
        createStripe().onPaymentResult(requestCode, data, key)
        val setupLambda = PaymentResultCallback(this, 1)
        createStripe().onSetupResult(requestCode, data, setupLambda)
    }

    /**
     * Sends a DELETE request; for example, id 42 gives a URL ending in user/payment-method/42. The
     * cast of owner to Analytics throws if owner is any other type.
     */
    fun deletePaymentMethod(paymentMethodId: Int, success: Callback, error: BinaryAction) {
        val processor = Analytics.getPaymentProcessor()
        val err = ErrorReporter(error, 9)
        RequestSender.send(
            (processor.owner as Analytics).httpClient,
            HttpMethod.DELETE,
            processor.baseUrl + "user/payment-method/" + paymentMethodId,
            null,
            ApiCallback(25, success),
            err
        )
    }

    /**
     * Unlike addSepaDebit, this uses kind 0, so the IBAN is confirmed against a setup intent.
     */
    fun confirmSepaPayment(sepa: IbanFormData, success: Callback, error: BinaryAction) {
        val processor = Analytics.getPaymentProcessor()
        processor.runPayment(SepaIntentConfirmLambda(this, sepa, success, error, 0), error)
    }

    fun setDefaultPaymentMethod(paymentMethodId: Int, success: Callback, error: BinaryAction) {
        val processor = Analytics.getPaymentProcessor()
        val err = ErrorReporter(error, 13)
        val map = HashMap<String, Any>()
        map["payment_method_id"] = paymentMethodId
        RequestSender.send(
            (processor.owner as Analytics).httpClient,
            HttpMethod.POST,
            processor.baseUrl + "user/set-default-payment-method",
            map,
            ApiCallback(27, success),
            err
        )
    }

    // No state is written to the parcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun describeContents(): Int = 0

    fun createSepaParams(iban: IbanFormData): PaymentMethodCreateParams {
        val billing = PaymentMethod.BillingDetails.Builder()
            .setEmail(Analytics.storedPhone?.email)
            .setName(Analytics.storedPhone?.firstName + " " + Analytics.storedPhone?.lastName)
            .build()
        val sepaDebit = PaymentMethodCreateParams.SepaDebit(iban.iban)
        // A blank name is replaced with the IBAN label string, and this change is written into the
        // caller's IbanFormData.
        if (iban.name.isBlank()) {
            iban.name = context.getString(R.string.LABEL_IBAN)
        }
        return PaymentMethodCreateParams.create(
            sepaDebit,
            billing,
            mapOf("card_name" to iban.name)
        )
    }

    companion object {
        @JvmField
        val CREATOR = StripePaymentHandlerCreator()

        fun createCardParams(card: CardPaymentRequest): PaymentMethodCreateParams {
            val builder = PaymentMethod.BillingDetails.Builder()
            val email = Analytics.storedPhone
            val emailEdit = builder.setEmail(email?.email).build()
            val cardBuilder = PaymentMethodCreateParams.Card.Builder()
            cardBuilder.setNumber(card.number)
            val expString = card.expiry
            val hasSlash = expString.contains("/")
            // An expiry with a slash is split on it, so 12/27 gives month 12 and year 27; a
            // non-numeric part throws NumberFormatException.
            if (hasSlash) {
                val s = expString.split("/")[0].toInt()
                val l = expString.split("/")[1].toInt()
                cardBuilder.setExpiryMonth(s)
                cardBuilder.setExpiryYear(l)
            } else {
                // Without a slash, the first two chunkedByTwo pieces are used as month and year.
                val s = chunkedByTwo(expString)[0].toInt()
                val l = chunkedByTwo(expString)[1].toInt()
                cardBuilder.setExpiryMonth(s)
                cardBuilder.setExpiryYear(l)
            }
            cardBuilder.setCvc(card.cvc)
            val cardParams = cardBuilder.build()
            val name = card.name
            // The card_name metadata is added only when the request has a name.
            return if (name != null) {
                val param = mapOf("card_name" to name)
                PaymentMethodCreateParams.create(cardParams, emailEdit, param)
            } else {
                PaymentMethodCreateParams.create(cardParams, emailEdit)
            }
        }
    }

    /** confirmCardPayment, under the name the intent answers call it by. */
    fun confirmPayment(clientSecret: String, card: CardPaymentRequest?, success: Callback, failure: BinaryAction) =
        confirmCardPayment(clientSecret, card, success, failure)
}
