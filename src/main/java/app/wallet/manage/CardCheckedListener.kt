package app.wallet.manage

import android.view.View
import app.model.PaymentSource
import button.OnCheckedChangeListener

/** Makes the row's source the default one when its toggle gets checked. */
class CardCheckedListener(val holder: CardHolder, val card: PaymentSource) : OnCheckedChangeListener {
    override fun onCheckedChanged(view: View, isChecked: Boolean) {
        if (isChecked) holder.listener.onDefaultSourceChecked(card)
    }
}
