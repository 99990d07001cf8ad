package listeners

import android.view.View
import app.account3.Analytics
import app.credits.callbacks.PurchaseCallback
import app.payment.PaymentParams
import app.resources.AppUtils
import io.ralbetia.padamvx.wallet.credits.buy.CreditsShopPayActivity

/**
 * The credits pay button: the payment mode chosen on the screen gives its payment, then [amount]
 * credits are bought for [price] with it, behind a loading dialog. On success the pay screen closes
 * with RESULT_OK; a refused payment or purchase shows its error in a dialog (the payment's failure
 * comes as (message, code) or, from the processor, as (null, message)).
 */
class PayCreditsClickListener(
    val activity: CreditsShopPayActivity,
    val price: Double,
    val amount: Double
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val mode = activity.paymentModeBlock?.selectedMode ?: return
        val dialog = AppUtils.showLoadingDialog(activity)
        val onError = PurchaseCallback(dialog, activity, 3)
        mode.bind(0, { payment ->
            Analytics.getApi().purchaseCredit(
                amount.toFloat(), price.toFloat(), payment as PaymentParams,
                PurchaseCallback(dialog, activity, 2), onError
            )
        }, { first: Any?, second: Any? -> onError((first as? String) ?: second.toString(), null) })
    }
}
