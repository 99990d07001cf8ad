package app.paymentmethods

import android.view.View
import app.payment.widget.PaymentWidget

/** Kind 0 is the section's manage button, kind 1 its add button; both go to the section's listener. */
class PaymentClickAdapter(val widget: PaymentWidget, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val listener = widget.payload as PaymentMethodListener
        when (kind) {
            0 -> listener.onManageClicked()
            else -> listener.onAddClicked()
        }
    }
}
