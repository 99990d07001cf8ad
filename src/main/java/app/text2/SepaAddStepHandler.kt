/*
 * Runs the steps after a SEPA account is added. Index 0 confirms the add and either closes the
 * screen or fetches the wallet. Index 1 takes that wallet and sets its first SEPA source as the
 * default payment method. Step 0 builds the index-1 handler and a SepaAddCallback around one
 * shared loading dialog, so success or failure can each dismiss it.
 */
package app.text2

import app.account3.Analytics
import manager.PaymentManager as AppContext
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonToggle
import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.wallet.user_payment_method.add.SepaAddWalletActivity
import app.model.Wallet
import app.resources.AppUtils
import app.ride.ui.RideUpdateHandler
import app.runtime.BaseDialog

class SepaAddStepHandler(
    val dialog: BaseDialog,
    val activity: SepaAddWalletActivity,
    val caseIndex: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                dialog.dismiss()
                AppUtils.showToastWithDuration(i = 0, context = activity, message = activity.getString(R.string.FLOW_HELPER_ADD_IBAN))

                // A checked toggle keeps the screen open to set the new account as default.
                // Otherwise the activity finishes right after the toast.
                if (activity.findViewById<PUIButtonToggle>(R.id.advisoryIcon).checked) {
                    val loadingDialog = AppUtils.showLoadingDialog(activity)
                    Analytics.getMenuService().fetchWallet(
                        AppContext.getInstance().paymentProvider,
                        SepaAddStepHandler(loadingDialog, activity, 1),
                        SepaAddCallback(loadingDialog, activity, 2)
                    )
                } else {
                    activity.finish()
                }
            }
            else -> {
                // The wallet needs at least one SEPA source, since first() throws when the list is
                // empty.
                val wallet = p1 as Wallet
                AppContext.getInstance().paymentProvider?.let { stripeHandler ->
                    stripeHandler.setDefaultPaymentMethod(
                        (wallet.sepaSources.first() as app.model.PaymentSource).id,
                        RideUpdateHandler(9, activity),
                        SepaAddCallback(dialog, activity, 1)
                    )
                    // Unit makes the let result non-null, so the run fallback fires only when the
                    // payment provider is null.
                    Unit
                } ?: run {
                    dialog.dismiss()
                }
            }
        }
    }
}
