package manager

import androidx.activity.ComponentActivity
import app.core.AppContext
import app.payment.StripePaymentHandler

/**
 * The payment screens' view of the current territory's payment handlers (kept by [AppContext]). An
 * activity that confirms payments registers itself with [setActivity] in onCreate, which binds the
 * territory's handlers (card/SEPA processor, hosted payment, PayPal checkout) to it.
 */
class PaymentManager {
    /** The territory's card and SEPA handler; null when the territory takes no such payment. */
    @JvmField
    var paymentProvider: StripePaymentHandler? = null

    fun setActivity(activity: ComponentActivity) {
        val app = AppContext.getInstance()
        app.refresh()
        paymentProvider = app.stripeHandler
        app.handlers.bindActivity(activity)
    }

    companion object {
        private val instance = PaymentManager()

        /** The manager, its provider taken afresh from the current territory's handlers. */
        @JvmStatic
        fun getInstance(): PaymentManager {
            val app = AppContext.getInstance()
            app.refresh()
            instance.paymentProvider = app.stripeHandler
            return instance
        }
    }
}
