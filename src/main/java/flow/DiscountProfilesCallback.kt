package flow

import app.model.Booking
import app.model.Discount
import app.runtime.BaseDialog
import discounts.DiscountUtils
import io.ralbetia.padamvx.payment.velbebex.VelbeBexActivity
import org.json.JSONArray
import org.json.JSONObject

/**
 * Answer of `get-applicable-discount-profiles-for-customer-proposition` for one [proposition] of
 * the checkout: its discount profiles (a list of Discount or of their JSON) are kept under the
 * proposition id in [profilesByProposition] and added to [collectedProfiles]. Once every
 * proposition has answered, the loader closes, the screen keeps the profiles offered for every
 * proposition and the prices are requested again with the active discounts ([eligibleDiscounts]
 * when nothing else is selected).
 */
class DiscountProfilesCallback(
    val profilesByProposition: HashMap<Int, Any>,
    val proposition: Booking,
    val activity: VelbeBexActivity,
    val collectedProfiles: ArrayList<Any>,
    val eligibleDiscounts: List<*>,
    val dialog: BaseDialog,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val profiles = ArrayList<Discount>()
        when (p1) {
            is JSONArray -> for (i in 0 until p1.length()) profiles.add(Discount(p1.getJSONObject(i)))
            is JSONObject -> p1.optJSONArray("discount_profiles")?.let { for (i in 0 until it.length()) profiles.add(Discount(it.getJSONObject(i))) }
            is List<*> -> p1.forEach { profiles.add(if (it is JSONObject) Discount(it) else it as Discount) }
        }
        profilesByProposition[proposition.id] = profiles
        collectedProfiles.addAll(profiles)
        if (profilesByProposition.size < activity.propositionList.size) return Unit

        dialog.dismiss()
        activity.discountProfilesByProposition.putAll(profilesByProposition)
        @Suppress("UNCHECKED_CAST")
        activity.selectedProposals = ArrayList(collectedProfiles as List<Discount>)
        VelbeBexActivity.refreshDiscountItems(activity)
        activity.updateReductionButton()
        val active = DiscountUtils.activeDiscounts(activity.reductionItems)
        @Suppress("UNCHECKED_CAST")
        val used = if (active.isEmpty()) eligibleDiscounts as List<app.model.Discount2> else active
        activity.requestPropositionPrices(activity.propositionList, ArrayList(used), activity.appliedPromoCode)
        return Unit
    }
}
