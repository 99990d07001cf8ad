package app.bellevex.callbacks

import android.content.DialogInterface
import api.response.MultiActionLambda
import app.account3.Analytics
import app.resources.AppUtils
import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.rideinfo.bellevex.BelleVexActivity

/**
 * The buttons of the "cancel this ride?" alert: [button] 0 is "cancel" (keep the ride), 1 is
 * "continue" (go on to the cancellation reasons). Both report the choice as [eventName] with
 * [triggerName].
 */
class RideDialogClickListener(
    private val eventName: String,
    private val activity: BelleVexActivity,
    private val triggerName: String,
    private val button: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val item = activity.getString(if (button == 0) R.string.cancel_button else R.string.continue_button)
        Analytics.userProfile?.dispatchEvent(
            eventName,
            2,
            hashMapOf(Pair("From", activity.screenKey), Pair("Type", triggerName), Pair("Item", item))
        )
        dialog?.dismiss()
        if (button != 0) {
            // The reasons dialog (MultiActionLambda 14) and the error path (branch 10) both close
            // this loading dialog.
            val loading = AppUtils.showLoadingDialog(activity)
            Analytics.getApi().getCancellationReasons(
                MultiActionLambda(loading, activity, activity.mBooking, 14),
                RideActionCallback(loading, activity, 10)
            )
        }
    }
}
