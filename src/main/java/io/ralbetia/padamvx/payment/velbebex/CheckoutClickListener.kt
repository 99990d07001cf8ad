package io.ralbetia.padamvx.payment.velbebex

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.account3.Analytics
import app.payment.PaymentParams
import app.resources.AppUtils
import app.velbebex.farselection.FareSelectionDialog
import discounts.DiscountUtils
import io.ralbetia.padamvx.R
import toast.Toasts

/**
 * The checkout's buttons. Kind 0 (pay) has the selected payment mode give its payment, then books
 * every proposition with it; the screen closes once all are booked, and the first error is shown.
 * Any other kind opens the fare sheet over the discount profiles offered.
 */
class CheckoutClickListener(private val activity: VelbeBexActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind != 0) {
            val first = activity.propositionList.firstOrNull()
            val seats = if (first == null) 0 else first.adults + first.children + first.infants
            FareSelectionDialog(
                activity,
                activity.findViewCached(R.id.rootView) as ConstraintLayout,
                activity.selectedProposals ?: arrayListOf(),
                activity.reductionItems,
                seats,
                activity,
            ).dialog.show()
            return
        }
        val mode = activity.selectedPaymentMode ?: return
        val dialog = AppUtils.showLoadingDialog(activity)
        val onError = { message: Any?, _: Any? ->
            dialog.dismiss()
            Toasts.showError(activity, message.toString())
        }
        mode.bind(0, { payment ->
            val propositions = activity.propositionList
            var booked = 0
            for (proposition in propositions) {
                Analytics.getApi().validateBooking(
                    proposition.id,
                    proposition.proposalId,
                    payment as PaymentParams,
                    activity.appliedPromoCode,
                    DiscountUtils.toDiscountInfoJson(DiscountUtils.activeDiscounts(activity.reductionItems)),
                    { _, _ ->
                        booked++
                        if (booked == propositions.size) {
                            dialog.dismiss()
                            activity.finish()
                        }
                    },
                    onError,
                )
            }
        }, onError)
    }
}
