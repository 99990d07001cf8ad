package app.payment

import app.account3.Analytics
import app.booking.HttpMethod
import app.model.PaymentSourceType
import app.network.RequestSender
import org.json.JSONObject

/**
 * The backend's payment API. It hands out the client secrets of payment and setup intents that the
 * payment processor then confirms. [analytics] owns the HTTP client; [baseUrl] ends with "/".
 */
class PaymentProcessor(@JvmField val analytics: Any, @JvmField val baseUrl: String) {

    val owner: Any
        get() = analytics

    /**
     * Asks for a payment intent for the booking or purchase [handle]. [paymentMethodId] names a saved
     * method to pay with; [saveForFuture] keeps the new method in the wallet. [onSecret] gets the
     * intent's client secret.
     */
    fun requestPayment(
        handle: Int,
        saveForFuture: Boolean?,
        type: PaymentSourceType,
        paymentMethodId: Int?,
        onSecret: (String) -> Any?,
        onError: (Any?, Any?) -> Any?
    ) {
        val body = HashMap<String, Any?>()
        body["id"] = handle
        body["payment_method_type"] = type.value
        if (saveForFuture != null) {
            body["save_payment_method"] = saveForFuture
        }
        if (paymentMethodId != null) {
            body["payment_method_id"] = paymentMethodId
        }
        post("create-payment-intent", body, onSecret, onError)
    }

    /** Asks for a setup intent, which saves a new method without paying. */
    fun runPayment(onSecret: (String) -> Any?, onError: (Any?, Any?) -> Any?) {
        post("create-setup-intent", HashMap(), onSecret, onError)
    }

    private fun post(function: String, body: HashMap<String, Any?>, onSecret: (String) -> Any?, onError: (Any?, Any?) -> Any?) {
        RequestSender.send(
            (analytics as Analytics).httpClient,
            HttpMethod.POST,
            baseUrl + function,
            body,
            { response -> onSecret(JSONObject(response as String).getString("client_secret")) },
            onError
        )
    }
}
