package app.rideinfo

import android.content.DialogInterface
import android.widget.Toast
import app.account3.Analytics
import app.bellevex.callbacks.RideActionCallback
import app.common.CancellationForm
import app.model.Booking2
import app.resources.AppUtils
import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.rideinfo.bellevex.BelleVexActivity

/**
 * The confirm button of the cancellation dialog: sends the ride's cancellation with the reason
 * and comment chosen in the form (`comment-cancelled-reservation`). On success the ride screen
 * closes (the rides lists reload when shown again); an error is shown in a dialog (RideActionCallback 4).
 */
class ConfirmCancellationListener(
    val activity: BelleVexActivity,
    val ride: Booking2,
    val form: CancellationForm
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val loading = AppUtils.showLoadingDialog(activity)
        Analytics.getApiClient().cancelReservation(
            ride.id,
            form.selectedReason ?: "",
            form.comment,
            { _: Any? ->
                loading.dismiss()
                Toast.makeText(activity, activity.getString(R.string.TITLE_CANCELLED_RIDE), Toast.LENGTH_LONG).show()
                activity.finish()
            },
            RideActionCallback(loading, activity, 4)
        )
    }
}
