package app.promo

import app.account3.Analytics
import app.booking.HttpMethod
import app.model.Booking
import app.resources.AppUtils
import discounts.DiscountUtils
import io.ralbetia.padamvx.payment.velbebex.VelbeBexActivity
import org.json.JSONArray

/**
 * Checks a submitted promo code against every proposition of the checkout: the price of each is
 * asked for (`get-customer-proposition-price`) with the code and the active discounts. A price
 * answer means the proposition accepts the code; an error refuses it, its code (691 to 696) telling
 * why. Once all have answered, the checkout gets the outcome through onPromoCodeResult.
 */
object PromoCodeCheck {
    @JvmStatic
    fun check(presenter: PromoCodePresenter, promoCode: String) {
        val activity = presenter.listener as VelbeBexActivity
        val propositions = ArrayList(presenter.propositionsInfos.values.map { it as Booking })
        val dialog = AppUtils.showLoadingDialog(presenter.context)
        val result = HashMap<Int, Boolean>()
        var errorCode: Int? = null
        if (propositions.isEmpty()) {
            activity.onPromoCodeResult(result, propositions, promoCode, dialog, 691)
            return
        }
        val discountInfo = DiscountUtils.toDiscountInfoJson(DiscountUtils.activeDiscounts(activity.reductionItems)) ?: JSONArray()
        for (proposition in propositions) {
            val body = HashMap<String, Any?>()
            body["customer_proposition_id"] = proposition.id
            body["discount_info"] = discountInfo
            body["promo_code"] = promoCode
            val answered = { accepted: Boolean ->
                result[proposition.id] = accepted
                if (result.size == propositions.size) {
                    activity.onPromoCodeResult(result, propositions, promoCode, dialog, errorCode)
                }
            }
            Analytics.apiClient().request(
                HttpMethod.POST,
                "get-customer-proposition-price",
                body,
                null,
                true,
                true,
                callback = { answered(true) },
                handler = { _, code, _ ->
                    errorCode = code
                    answered(false)
                },
            )
        }
    }
}
