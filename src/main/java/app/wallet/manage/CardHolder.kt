package app.wallet.manage

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.payment.cards.CardListener

/** One payment source row: its context, its view and the listener its buttons report to. */
class CardHolder(val context: Context, val view: View, val listener: CardListener) : RecyclerView.ViewHolder(view)
