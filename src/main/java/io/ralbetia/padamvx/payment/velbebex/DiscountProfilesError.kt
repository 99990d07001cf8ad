package io.ralbetia.padamvx.payment.velbebex

import app.model.Booking
import app.runtime.BaseDialog
import flow.DiscountProfilesCallback

/**
 * A failed discount-profile request for one [proposition]: it counts as an answer with no
 * profiles, so the checkout goes on once every proposition has answered.
 */
class DiscountProfilesError(
    val profilesByProposition: HashMap<Int, Any>,
    val proposition: Booking,
    val activity: VelbeBexActivity,
    val collectedProfiles: ArrayList<Any>,
    val dialog: BaseDialog,
) : (String, Int) -> Any? {
    override fun invoke(message: String, code: Int): Any? =
        DiscountProfilesCallback(profilesByProposition, proposition, activity, collectedProfiles, emptyList<Any>(), dialog, 4)
            .invoke(emptyList<Any>())
}
