package app.payment

import app.functions.BinaryAction
import app.core.AppUtils

/**
 * With a non-zero kind the arguments are an error text and a number; the error goes to
 * failureCallback, then both callbacks are cleared so neither can fire again.
 */
class OpenWebviewLambda(private val handler: PayPalCheckoutHandler, private val kind: Int) : BinaryAction {
    override fun invoke(arg1: Any?, arg2: Any?) {
        if (kind != 0) {
            val error = arg1 as String
            val txnId = (arg2 as Number).toInt()
            handler.failureCallback?.invoke(null, error)
            handler.failureCallback = null
            handler.successCallback = null
            return
        }
        val checkoutId = arg1 as String
        val checkoutWebUrl = arg2 as String
        // The checkout id is kept on the handler before the web page opens.
        handler.description = checkoutId
        // If the handler has neither an activity nor a fragment attached to one, nothing is
        // launched.
        val ctx = handler.activity ?: handler.fragment?.activity
        ctx?.let {
            val intent = AppUtils.createHelpWebviewIntent(it, checkoutWebUrl, handler.title, "www.transport.example", null)
            handler.resultLauncher?.launch(intent)
        }
    }

    /** Reports [message] to the handler's failure callback, as the error variant does. */
    fun fail(message: String) {
        OpenWebviewLambda(handler, 1).invoke(message, 0)
    }
}
