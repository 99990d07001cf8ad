/*
 * Serves as a two-argument error or result callback for the bellevex screens, choosing what to do
 * from the branch number given at construction. Only arg1 is read, and every branch except 3
 * expects it to be a message String. Branches 0 to 2 hide the sheet and show an error dialog built
 * from the message. Branch 3 takes a booking and starts fetching cancellation reasons. All other
 * numbers dismiss the sheet and pass the message to AppUtils.showErrorDialog, and branch 8 also
 * closes the activity's comment sheet.
 */
package app.bellevex.callbacks

import androidx.appcompat.app.AlertDialog
import app.account3.Analytics
import api.response.MultiActionLambda
import app.resources.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.model.Booking2 as PBooking
import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.rideinfo.bellevex.BelleVexActivity

class RideActionCallback(
    private val sheet: AlertDialog,
    private val activity: BelleVexActivity,
    private val branch: Int
) : (Any?, Any?) -> Unit {

    /**
     * A null or non-String arg1 throws at the cast in any branch other than 3.
     */
    override fun invoke(arg1: Any?, arg2: Any?) {
        when (branch) {
            0 -> {
                // Standard error: hide sheet and show error dialog
                val error = arg1 as String
                // hide() keeps the dialog object attached to the window so it can be shown again,
                // whereas the later branches call dismiss(), which removes it.
                sheet.hide()
                AppUtils.showErrorDialog(
                    activity,
                    error,
                    null,
                    activity.getString(R.string.ACTION_OK),
                    null,
                    null
                ).show()
            }
            1 -> {
                // Standard error: hide sheet and show error dialog
                val error = arg1 as String
                sheet.hide()
                AppUtils.showErrorDialog(
                    activity,
                    error,
                    null,
                    activity.getString(R.string.ACTION_OK),
                    null,
                    null
                ).show()
            }
            2 -> {
                // Standard error: hide sheet and show error dialog
                val error = arg1 as String
                sheet.hide()
                AppUtils.showErrorDialog(
                    activity,
                    error,
                    null,
                    activity.getString(R.string.ACTION_OK),
                    null,
                    null
                ).show()
            }
            // This is the only branch where arg1 is a booking (Booking2 imported as PBooking)
            // rather than an error message.
            3 -> {
                // Booking to cancel chosen: dismiss the sheet and call the API
                // behind a loading dialog
                val booking = arg1 as PBooking
                sheet.dismiss()
                // This loading dialog is shared by the success handler, MultiActionLambda with 14,
                // and the error handler, this class with 10. Since 10 has no case of its own, an
                // error falls into the else branch and dismisses the dialog.
                val loading = AppUtils.showLoadingDialog(activity)
                Analytics.getApi().getCancellationReasons(
                    MultiActionLambda(loading, activity, booking, 14),
                    RideActionCallback(loading, activity, 10)
                )
            }
            4 -> {
                // Error: dismiss sheet and build error dialog
                val error = arg1 as String
                sheet.dismiss()
                AppUtils.showErrorDialog(
                    activity,
                    error,
                    null,
                    activity.getString(R.string.ACTION_OK),
                    null,
                    null
                )
            }
            5 -> {
                // Error: dismiss sheet and build error dialog
                val error = arg1 as String
                sheet.dismiss()
                AppUtils.showErrorDialog(
                    activity,
                    error,
                    null,
                    activity.getString(R.string.ACTION_OK),
                    null,
                    null
                )
            }
            // Branch 6 is the error handler of the passengers GET chained in PassengersCallback
            // branch 0.
            6 -> {
                // Error: dismiss sheet and build error dialog
                val error = arg1 as String
                sheet.dismiss()
                AppUtils.showErrorDialog(
                    activity,
                    error,
                    null,
                    activity.getString(R.string.ACTION_OK),
                    null,
                    null
                )
            }
            // Branch 7 is the error handler of the on-board POST in FinishOrOnboardAction.
            7 -> {
                // Error: dismiss sheet and build error dialog
                val error = arg1 as String
                sheet.dismiss()
                AppUtils.showErrorDialog(
                    activity,
                    error,
                    null,
                    activity.getString(R.string.ACTION_OK),
                    null,
                    null
                )
            }
            8 -> {
                // Error: dismiss sheet and comment sheet, then build error dialog
                val error = arg1 as String
                sheet.dismiss()
                // Closes the comment sheet on failure as well, just as PassengersCallback branch 2
                // does on success, so that sheet never stays open after a comment request
                // finishes.
                activity.commentSheet?.let { (it.dialog as BottomSheetDialog).dismiss() }
                AppUtils.showErrorDialog(
                    activity,
                    error,
                    null,
                    activity.getString(R.string.ACTION_OK),
                    null,
                    null
                )
            }
            9 -> {
                // Error: dismiss sheet and build error dialog
                val error = arg1 as String
                sheet.dismiss()
                AppUtils.showErrorDialog(
                    activity,
                    error,
                    null,
                    activity.getString(R.string.ACTION_OK),
                    null,
                    null
                )
            }
            else -> {
                // Error: dismiss sheet and build error dialog
                val error = arg1 as String
                // Catches 10 and every higher number, including the 10 used by branch 3's
                // cancellation-reasons error handler.
                sheet.dismiss()
                AppUtils.showErrorDialog(
                    activity,
                    error,
                    null,
                    activity.getString(R.string.ACTION_OK),
                    null,
                    null
                )
            }
        }
    }
}
