package callbacks

import app.model.Booking
import app.model.DiscountValue
import app.model.PromoOffer
import app.runtime.BaseDialog
import io.ralbetia.padamvx.payment.velbebex.VelbeBexActivity
import org.json.JSONObject

/**
 * Answer of `get-customer-proposition-price` for one [proposition] of the checkout. Built with the
 * activity before the list it handles the answer: the proposition takes the prices, promo code and
 * price breakdown sent back. Built with the list before the activity it handles the error: the
 * proposition keeps its prices and counts as answered with an empty breakdown. The breakdowns are
 * kept under the proposition id in [estimatedPrices]; once every proposition has answered, the
 * loader closes and the invoice and pay button are bound again.
 */
class PropositionPriceCallback private constructor(
    val estimatedPrices: HashMap<Int, Any>,
    val proposition: Booking,
    val activity: VelbeBexActivity,
    val propositions: ArrayList<Booking>,
    val dialog: BaseDialog,
    val isError: Boolean,
) : (Any?) -> Unit, (String, Int) -> Unit {

    constructor(
        estimatedPrices: HashMap<Int, Any>,
        proposition: Booking,
        activity: VelbeBexActivity,
        propositions: ArrayList<Booking>,
        dialog: BaseDialog,
    ) : this(estimatedPrices, proposition, activity, propositions, dialog, false)

    constructor(
        estimatedPrices: HashMap<Int, Any>,
        proposition: Booking,
        propositions: ArrayList<Booking>,
        activity: VelbeBexActivity,
        dialog: BaseDialog,
    ) : this(estimatedPrices, proposition, activity, propositions, dialog, true)

    /** The answer: a JSONObject with the prices and `price_breakdown` of [proposition]. */
    override fun invoke(p1: Any?) {
        val jsonResponse = p1 as JSONObject
        proposition.initialPrice = jsonResponse.getDouble("initial_price")
        proposition.initialUnitPrice = jsonResponse.getDouble("initial_unit_price")
        proposition.price = jsonResponse.getDouble("price")
        proposition.promoCodeDiscountPrice = jsonResponse.getDouble("promo_code_discount_price")
        // promo_code is optional, and the previous promo code is kept when it is absent.
        jsonResponse.optJSONObject("promo_code")?.let { proposition.promoCode = PromoOffer(it) }
        val jsonPriceBreakDownArray = jsonResponse.getJSONArray("price_breakdown")
        val listPriceBreakDown: MutableList<DiscountValue> = ArrayList()
        for (j in 0 until jsonPriceBreakDownArray.length()) {
            listPriceBreakDown.add(DiscountValue(jsonPriceBreakDownArray.getJSONObject(j)))
        }
        onPriceReceived(listPriceBreakDown)
    }

    /** The error: the proposition counts as answered with no breakdown. */
    override fun invoke(message: String, code: Int) {
        onPriceReceived(ArrayList<DiscountValue>())
    }

    private fun onPriceReceived(priceBreakDown: List<DiscountValue>) {
        estimatedPrices[proposition.id] = priceBreakDown
        if (estimatedPrices.size < propositions.size) return

        dialog.dismiss()
        activity.bookingController?.let { controller ->
            controller.reductions = estimatedPrices
            controller.bindTotalPrice()
            controller.bindPromoCode()
            controller.bindInvoiceReductions()
            controller.bookingPaymentAdapter?.notifyDataSetChanged()
        }
        activity.updatePayButton()
    }
}
