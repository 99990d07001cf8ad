package io.ralbetia.padamvx.rideinfo.paymentinvoice

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.account.TerritoryFeatures
import app.core3.ViewHolder
import app.model.Booking
import app.model.Booking2
import app.resources.AppUtils
import io.ralbetia.padamvx.R
import io.ralbetia.ralbetia_android_design_system_module.pui2.puicustomview.PUIBannerInformation
import org.json.JSONObject

/**
 * The invoice block of the payment invoice screen: view_invoice inflated into the given layout,
 * with the booking's total amount. primary is the context, secondary (and view) the block,
 * tertiary and quaternary the flat-fare and discount adapters, quinary the booking thumbnail.
 */
class InvoiceHolder(@JvmField val primary: Context, layout: LinearLayout, amount: Double) {
    @JvmField val secondary: View = LayoutInflater.from(primary).inflate(R.layout.view_invoice, layout, false)
    @JvmField val view: View = secondary
    @JvmField var tertiary: Any? = null
    @JvmField var quaternary: Any? = null
    @JvmField var quinary: ViewHolder? = null

    init {
        layout.removeAllViews()
        layout.addView(secondary)
        secondary.findViewById<TextView>(R.id.tv_title_invoice).text = primary.getString(R.string.txtpayinvoice_totalprice)
        secondary.findViewById<TextView>(R.id.tv_amount_booking).text = AppUtils.formatPrice(amount.toString(), null)
    }
}

/** The booking thumbnail of a booked ride: its pickup date and its pickup and drop-off places. */
fun ViewHolder(context: Context, viewGroup: ViewGroup, booking: Booking2): ViewHolder {
    val offer = Booking()
    offer.date = booking.pickupDate
    offer.origin = booking.pickupNode
    offer.destination = booking.dropoffNode
    return ViewHolder(context, viewGroup, offer)
}

/** Which amount a discount line gets: 0 a percentage of the seat price (type 1), 1 a fixed price (type 2), -1 none. */
object FormularKind {
    fun of(discountType: Int): Int = when (discountType) {
        1 -> 0
        2 -> 1
        else -> -1
    }
}

/** A child of the banner, as the view type the caller expects. */
@Suppress("UNCHECKED_CAST")
fun <T : View> PUIBannerInformation.getChildView(id: Int): T = getChildView(id) as T

/** Whether the booking's amount is hidden, from the territory's "payment" object. */
class AmountDisplay(@JvmField val isHidden: Boolean)

/** The payment modes accepted on board, from the territory's "payment" object; null when none are set. */
class PaymentOptions(json: JSONObject) {
    @JvmField val onboardModes: List<String>? = json.optJSONArray("onboard_payment_modes")?.let { array -> List(array.length()) { array.getString(it) } }
}

val TerritoryFeatures.bookingAmount: AmountDisplay
    get() = AmountDisplay(wallet.json.optBoolean("hide_booking_amount", false))

val TerritoryFeatures.paymentOptions: PaymentOptions
    get() = PaymentOptions(wallet.json)
