package shop

import app.resources.AppUtils
import app.runtime.BaseDialog
import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.wallet.credits.buy.CreditsShopPayActivity

/**
 * The saved payment methods could not be loaded for the credits pay screen (message, code): the
 * loader closes and the message is shown; its OK button leaves the screen.
 */
class PaymentMethodsCallback(val dialog: BaseDialog, val activity: CreditsShopPayActivity, val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        dialog.dismiss()
        AppUtils.showErrorDialog(activity, p1 as String, null, activity.getString(R.string.ACTION_OK), null, { activity.finish() })
    }
}
