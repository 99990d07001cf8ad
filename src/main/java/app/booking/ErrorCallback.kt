package app.booking

import app.account3.Analytics
import app.model.Booking
import app.runtime.BaseDialog
import flow.DiscountProfilesCallback
import io.ralbetia.padamvx.payment.velbebex.VelbeBexActivity
import org.json.JSONObject
import kotlin.jvm.internal.Lambda

/** Error callback that forwards the error to [callback]; kinds 0 and 1 clear the pending requests first. */
class ErrorCallback(val callback: (String, Int, JSONObject?) -> Any?, val kind: Int) : Lambda<Unit>(3), (String, Int, JSONObject?) -> Unit, (String, Int) -> Unit {

    /**
     * Kinds 0 and 1 empty the pending requests before the callback runs; any other kind forwards
     * the error untouched.
     */
    fun onError(code: Int, message: String, response: JSONObject?) {
        when (kind) {
            0, 1 -> run {
                Analytics.pendingRequests()
                Analytics.pendingRequests().clear()
                callback.invoke(message, code, response)
            }
            else -> run {
                callback.invoke(message, code, response)
            }
        }
    }

    /**
     * Arguments arrive message first; onError takes the code first.
     */
    override fun invoke(p1: String, p2: Int, p3: JSONObject?) {
        onError(p2, p1, p3)
    }

    /**
     * A failed discount-profile request: the proposition counts as answered with no profiles, so
     * the screen still completes once every proposition has answered.
     */
    constructor(profilesByProposition: HashMap<Int, Any>, proposition: Booking, activity: VelbeBexActivity, collectedProfiles: ArrayList<Any>, dialog: BaseDialog) : this({ _, _, _ ->
        DiscountProfilesCallback(profilesByProposition, proposition, activity, collectedProfiles, emptyList<Any>(), dialog, 4).invoke(null)
        Unit
    }, 2)

    /** An error with no response body. */
    override fun invoke(p1: String, p2: Int) {
        onError(p2, p1, null)
    }
}
