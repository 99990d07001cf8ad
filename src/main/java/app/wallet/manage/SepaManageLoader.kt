/*
 * Handles the outcome of loading the wallet for the SEPA management screen. Index 0 gets the
 * Wallet, dismisses the loading dialog, and either finishes the activity or lists the SEPA sources
 * in a RecyclerView. Any other index reads the argument as an optional error message, shows it as
 * a toast and reloads.
 */
package app.wallet.manage

import app.ui.adapter.MultiTypeAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.wallet.user_payment_method.manage.SepaManageWalletActivity
import app.model.Wallet
import app.resources.AppUtils
import app.runtime.BaseDialog

class SepaManageLoader(
    val dialog: BaseDialog,
    val activity: SepaManageWalletActivity,
    val caseIndex: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val wallet = p1 as Wallet
                dialog.dismiss()

                // Any source of any kind keeps the screen open, even if none of them are SEPA
                // sources.
                if (wallet.sources.isEmpty()) {
                    activity.finish()
                } else {
                    val sepaSources = wallet.sepaSources
                    activity.findViewById<RecyclerView>(R.id.active_destination).apply {
                        layoutManager = LinearLayoutManager(activity)
                        adapter = MultiTypeAdapter(activity, sepaSources, activity)
                    }
                }
            }
            else -> invoke(p1 as String?)
        }
    }

    fun invoke(errorMessage: String?) {
        dialog.dismiss()
        errorMessage?.let {
            AppUtils.showCustomToast(activity, it)
        }
        // The reload happens whether or not an error message was present.
        activity.loadUserPaymentMethods()
    }
}
