package manager

import androidx.activity.ComponentActivity
import app.payment.StripePaymentHandler

/**
 * Holds the app's one payment processor handler. An activity that confirms payments registers itself
 * with [setActivity] in onCreate, which binds the handler to it.
 */
class PaymentManager {
    @JvmField
    var paymentProvider: StripePaymentHandler? = StripePaymentHandler()

    fun setActivity(activity: ComponentActivity) {
        paymentProvider?.initialize(activity)
    }

    companion object {
        private val instance = PaymentManager()

        @JvmStatic
        fun getInstance(): PaymentManager = instance
    }
}
