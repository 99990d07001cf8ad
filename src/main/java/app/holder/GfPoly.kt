package app.holder

import android.view.View
import android.widget.TextView
import app.model.PaymentSource
import app.model.PaymentSourceType
import io.ralbetia.padamvx.R

/**
 * One row of the saved payment method selector: the method's name and its masked number, as
 * "visa (4242)" for a card and "FR***1234" for a SEPA account.
 */
class GfPoly(val root: View, val paymentMethod: PaymentSource) {

    fun initialize() {
        val method = paymentMethod
        // A card with no name shows its brand instead.
        root.findViewById<TextView>(R.id.tv_card_name).text =
            if (method.name.isEmpty() && method.type == PaymentSourceType.CARD) method.brand else method.name
        root.findViewById<TextView>(R.id.tv_card_num).text = when (method.type) {
            PaymentSourceType.SEPA -> "${method.country}***${method.last4}"
            else -> "${method.brand} (${method.last4})"
        }
    }
}
