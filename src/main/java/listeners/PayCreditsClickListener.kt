package listeners

import android.view.View
import app.account3.Analytics
import app.credits.callbacks.PurchaseCallback
import app.payment.PaymentParams
import app.resources.AppUtils
import io.ralbetia.padamvx.wallet.credits.buy.CreditsShopPayActivity

/**
 * The credits pay button: buys [amount] credits for [price], paid by card, behind a loading
 * dialog. On success the pay screen closes with RESULT_OK; an error is shown in a dialog.
 */
class PayCreditsClickListener(
    val activity: CreditsShopPayActivity,
    val price: Double,
    val amount: Double
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = AppUtils.showLoadingDialog(activity)
        val payment = object : PaymentParams {
            override val params: HashMap<String, Any?>
                get() = hashMapOf("type" to "card")
        }
        Analytics.getApi().purchaseCredit(
            amount.toFloat(), price.toFloat(), payment,
            PurchaseCallback(dialog, activity, 2), PurchaseCallback(dialog, activity, 3)
        )
    }
}
