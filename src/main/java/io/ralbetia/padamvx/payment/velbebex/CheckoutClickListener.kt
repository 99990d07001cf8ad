package io.ralbetia.padamvx.payment.velbebex

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.account3.Analytics
import app.compose2.ResultDispatcher
import app.model.Booking
import app.payment.PaymentParams
import app.resources.AppUtils
import app.velbebex.farselection.FareSelectionDialog
import discounts.DiscountUtils
import io.ralbetia.padamvx.R
import toast.Toasts

/**
 * The checkout's buttons. Kind 0 (pay) has the selected payment mode give its payment, then books
 * every proposition with it (the booking opens once all are booked); a refused payment is shown.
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
        // A refused payment comes as (message, code), or from the processor as (null, message).
        val onError = { first: Any?, second: Any? ->
            dialog.dismiss()
            Toasts.showError(activity, (first as? String) ?: second.toString())
        }
        mode.bind(0, { payment ->
            // Each proposition is booked on the search (reservation history) it came from; the
            // dispatcher's checkout variant then opens the booking (several: the bookings list).
            val bookings = HashMap<Int, Booking>()
            for ((search, proposition) in activity.propositionInfos) {
                bookings[search.reservationId] = proposition
            }
            Analytics.getApi().submitBookings(
                bookings,
                DiscountUtils.toDiscountInfoJson(DiscountUtils.activeDiscounts(activity.reductionItems)),
                Analytics.getSearchController().state.sorted as List<app.model.ShippingOption>,
                payment as PaymentParams,
                ResultDispatcher(dialog, 10, activity),
            )
        }, onError)
    }
}
