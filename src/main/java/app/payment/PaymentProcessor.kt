package app.payment

import app.account3.Analytics
import app.booking.HttpMethod
import app.model.PaymentSourceType
import org.json.JSONObject

/**
 * The payment processor's server side: asks the server for the client secret of a payment or
 * setup intent, which the payment SDK then confirms. Requests go to the REST paths under
 * [baseUrl] ("<server>/api/").
 */
class PaymentProcessor(@JvmField val owner: Any) {
    @JvmField val analytics: Any = owner
    @JvmField var baseUrl: String = (owner as Analytics).baseUrl() + "/api/"

    /**
     * Payment intent for [handle] (the booking or purchase being paid) with a payment method of
     * [type]; [savePaymentMethod] and [payMode] are sent when given. [onClientSecret] gets the
     * intent's client secret, [onError] (message, code).
     */
    fun requestPayment(
        handle: Int,
        savePaymentMethod: Boolean?,
        type: PaymentSourceType,
        payMode: Int?,
        onClientSecret: Function1<*, *>,
        onError: Function2<*, *, *>,
    ) {
        val body = HashMap<String, Any?>()
        body["handle"] = handle
        body["payment_method_type"] = type.value
        savePaymentMethod?.let { body["save_payment_method"] = it }
        payMode?.let { body["pay_mode"] = it }
        post("user/payment-intent/", body, onClientSecret, onError)
    }

    /** The card checkout's name for [requestPayment]. */
    fun startCardPayment(
        handle: Int,
        savePaymentMethod: Boolean?,
        type: PaymentSourceType,
        payMode: Int?,
        onClientSecret: Function1<*, *>,
        onError: Function2<*, *, *>,
    ) = requestPayment(handle, savePaymentMethod, type, payMode, onClientSecret, onError)

    /** Setup intent for adding a payment method; [onClientSecret] gets its client secret. */
    fun runPayment(onClientSecret: Function1<*, *>, onError: Function2<*, *, *>) {
        post("user/setup-intent/", HashMap(), onClientSecret, onError)
    }

    @Suppress("UNCHECKED_CAST")
    private fun post(path: String, body: HashMap<String, Any?>, onClientSecret: Function1<*, *>, onError: Function2<*, *, *>) {
        Analytics.apiClient().requestWithQuery(
            HttpMethod.POST,
            path,
            null,
            body,
            callback = { response -> (onClientSecret as (Any?) -> Any?).invoke((response as JSONObject).getString("client_secret")) },
            handler = { message, code, _ -> (onError as (Any?, Any?) -> Any?).invoke(message, code) },
        )
    }
}
