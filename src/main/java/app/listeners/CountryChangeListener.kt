package app.listeners

import android.app.Activity
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.gateway.PaymentProcessorImpl
import app.payment.PayPalCheckoutHandler
import app.payment.widget.PaymentWidget
import app.results.PaymentOutcome
import com.hbb20.CountryCodePicker

/**
 * Kind 14: the return from the PayPal approval page of a [PayPalCheckoutHandler] (the order id is
 * kept in its description). An approved order is captured and reported paid only when the capture
 * completes; a cancelled page or an unpaid capture goes to the failure callback. Both callbacks are
 * cleared once one has fired.
 * Kind 16: a new country picked in a [PaymentWidget]'s phone field moves the input to the number.
 */
class CountryChangeListener(val kind: Int, val target: Any) :
    ActivityResultCallback<ActivityResult>, CountryCodePicker.OnCountryChangeListener {

    override fun onActivityResult(result: ActivityResult) {
        val handler = target as PayPalCheckoutHandler
        val orderId = handler.description
        if (result.resultCode != Activity.RESULT_OK || orderId.isNullOrEmpty()) {
            fail(handler, "payment cancelled")
            return
        }
        PaymentProcessorImpl().captureOrder(
            orderId,
            { id ->
                val success = handler.successCallback
                handler.successCallback = null
                handler.failureCallback = null
                success?.invoke(PaymentOutcome(id as String, 3))
            },
            { _, message -> fail(handler, message as String) },
        )
    }

    private fun fail(handler: PayPalCheckoutHandler, message: String) {
        val failure = handler.failureCallback
        handler.successCallback = null
        handler.failureCallback = null
        failure?.invoke(null, message)
    }

    override fun onCountrySelected() {
        val widget = target as PaymentWidget
        (widget.view as android.view.View).findViewById<EditText>(io.ralbetia.padamvx.R.id.edt_phone_number)?.requestFocus()
    }
}
