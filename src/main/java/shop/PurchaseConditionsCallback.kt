package shop

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.obnolio.actions.DispatchingClickListener
import app.resources.AppUtils
import app.runtime.BaseDialog
import app.ui.adapter.MultiTypeAdapter
import credits.CreditPurchaseConditions
import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.wallet.credits.buy.CreditsShopActivity
import org.json.JSONObject

/**
 * Answer of `get-credit-purchase-conditions` for the credits shop. Kind 0 (success) receives the
 * credit matrix and the message, fills the pack list and wires the buy button; kind 1 (error)
 * receives (message, code, body), shows the message and closes the shop.
 */
class PurchaseConditionsCallback(val dialog: BaseDialog, val activity: CreditsShopActivity, val kind: Int) :
    (Any?, Any?) -> Unit, (String, Int, JSONObject?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        dialog.dismiss()
        @Suppress("UNCHECKED_CAST")
        val conditions = CreditPurchaseConditions(p1 as List<DoubleArray>, p2 as String?)
        activity.purchaseConditions = conditions
        @Suppress("UNCHECKED_CAST")
        val credits = activity.credits as ArrayList<Any?>
        credits.clear()
        credits.addAll(conditions.packs())
        activity.findViewById<TextView>(R.id.tv_credits_pack_label)?.text = conditions.message
        val adapter = MultiTypeAdapter(activity, credits, activity)
        activity.creditsAdapter = adapter
        activity.findViewById<RecyclerView>(R.id.rv_credits_packs)?.apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.findViewById<View>(R.id.btn_add_credits)?.setOnClickListener(DispatchingClickListener(15, activity))
    }

    override fun invoke(p1: String, p2: Int, p3: JSONObject?) {
        dialog.dismiss()
        AppUtils.showErrorDialog(activity, p1, null, activity.getString(R.string.ACTION_OK), null, null)
    }
}
