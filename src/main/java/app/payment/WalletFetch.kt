package app.payment

import api.response.ResponseHandler
import app.account3.Analytics
import app.booking.HttpMethod
import app.config.PaymentCallbackScheduler
import app.model.Wallet

/**
 * Loads the customer's wallet (its saved payment methods and credit balance): [onSuccess] gets the
 * Wallet, whose balance is also stored in [scheduler]; [onFailure] gets the error message and code.
 * [provider] is the payment handler the wallet's methods are used with.
 */
object WalletFetch {
    @JvmStatic
    fun fetch(scheduler: PaymentCallbackScheduler, provider: Any?, onSuccess: (Any?) -> Any?, onFailure: (Any?, Any?) -> Any?) {
        Analytics.getApi().request(
            HttpMethod.GET,
            "get-customer-wallet",
            null,
            null,
            true,
            callback = ResponseHandler({ wallet, _ ->
                scheduler.setBalance((wallet as Wallet).balance)
                onSuccess(wallet)
            }, 8),
            handler = { message, code, _ -> onFailure(message, code) },
        )
    }
}

/** The wallet load ([WalletFetch.fetch]) as a call on the wallet state. */
fun PaymentCallbackScheduler.fetchWallet(provider: Any?, onSuccess: (Any?) -> Any?, onFailure: (Any?, Any?) -> Any?) =
    WalletFetch.fetch(this, provider, onSuccess, onFailure)
