package app.bellevex.callbacks

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.account3.Analytics
import app.resources.AppUtils
import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.rideinfo.bellevex.BelleVexActivity

/**
 * Branch 0 only hides the dialogs, 1 confirms a rating, and any other value takes the on-board
 * success path.
 */
class DismissOnFailureAction(
    private val sheet: AlertDialog,
    private val activity: BelleVexActivity,
    private val branch: Int
) : () -> Unit {
    override fun invoke() {
        when (branch) {
            0 -> {
                // Hide the sheet and the passengers dialog
                sheet.hide()
                // The passengers dialog may be null; it is hidden only when set.
                activity.passengersDialog?.hide()
            }
            1 -> {
                // Dismiss the sheet and show a confirmation toast
                sheet.dismiss()
                Toast.makeText(
                    activity,
                    R.string.thanks_for_rating,
                    Toast.LENGTH_LONG
                ).show()
            }
            else -> {
                // Called after a successful onboard action:
                // refresh the rides, dismiss the sheet and confirm to the user
                Analytics.rides().refresh()
                // Rides are refreshed before the loading dialog closes, so the toast follows the
                // refresh request.
                sheet.dismiss()
                AppUtils.showCustomToast(activity, activity.getString(R.string.on_board_tapped))
            }
        }
    }
}
