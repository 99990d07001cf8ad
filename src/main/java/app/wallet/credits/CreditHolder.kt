package app.wallet.credits

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core4.TerritoryManager
import shop.CreditsShopListener

/** One credit pack row. Bonus amounts are shown in the current territory's currency. */
class CreditHolder(val context: Context, val view: View, val listener: CreditsShopListener) : RecyclerView.ViewHolder(view) {
    val currency: String? = TerritoryManager.getTerritoryLabel()
}
