package app.creditsview

import android.view.View
import app.credits.CreditsCallback
import app.payment.widget.PaymentWidget

/** The credits section's buttons: kind 0 the referral card, kind 1 the buy-credits button. */
class ViewClickAdapter(val widget: PaymentWidget, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val listener = widget.payload as CreditsCallback
        when (kind) {
            0 -> listener.onReferralClicked()
            else -> listener.onBuyCreditsClicked()
        }
    }
}
