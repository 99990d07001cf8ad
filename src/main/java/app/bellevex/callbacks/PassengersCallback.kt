/*
 * Reacts to the results of passenger and comment API calls, picking the reaction from the branch
 * number fixed at construction, and every branch first dismisses the dialog passed in as sheet.
 * Branch 0 stores a received list and chains a GET of the booking's passengers behind a new
 * loading dialog. That GET's success creates this class again with branch 1, which builds the
 * passengers bottom sheet, and its error goes to RideActionCallback branch 6. Branch 2 applies an
 * updated comment, and every other number treats arg1 as an error message and finishes the
 * activity.
 */
package app.bellevex.callbacks

import androidx.appcompat.app.AlertDialog
import app.account3.Analytics
import app.booking.ErrorRouter
import app.booking.HttpMethod
import app.compose2.ResponseHandler
import app.resources.AppUtils
import app.rideinfo.PassengerSeatsPanel
import app.ui.style.AndroidUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.ralbetia.models.backend.PCustomer
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary
import io.ralbetia.ralbetia_android_design_system_module.puibutton.PUIButtonSecondary
import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.rideinfo.bellevex.BelleVexActivity

class PassengersCallback(
    private val sheet: AlertDialog,
    private val activity: BelleVexActivity,
    private val branch: Int
) : (Any?) -> Unit {

    override fun invoke(arg1: Any?) {
        when (branch) {
            0 -> {
                // On passengers list received: store it, then fetch the
                // booking's passengers (GET /passengers/)
                val passengers = arg1 as List<*>
                sheet.dismiss()
                // The list is written to the data store's booking before the GET starts, so it
                // stays stored even if that request fails.
                Analytics.dataStore().booking.passengers = passengers
                val loading = AppUtils.showLoadingDialog(activity)
                val apiClient = Analytics.getApi()
                val bookingId = activity.mBooking.id
                // The new loading dialog becomes the sheet of both handlers, so whichever runs
                // (branch 1 here, or RideActionCallback branch 6) is what closes it.
                val onSuccess = PassengersCallback(loading, activity, 1)
                val onError = RideActionCallback(loading, activity, 6)
                // This is a hard cast, unlike the safe cast in FinishOrOnboardAction: a null or
                // non-PCustomer stored value throws here rather than skipping the request.
                val customer = Analytics.storedPhone as PCustomer
                val path = String.format("customers/%s/bookings/%s/passengers/", customer.id, bookingId)
                apiClient.request(
                    HttpMethod.GET,
                    path,
                    null,
                    null,
                    ResponseHandler(25, onSuccess),
                    ErrorRouter(onError, 9),
                )
            }
            1 -> {
                // After fetching the booking's passengers:
                // show the PassengerSeatsPanel in an expanded bottom sheet dialog
                val passengers = arg1 as List<*>
                sheet.dismiss()
                // Each run replaces activity.passengersDialog with a fresh dialog, and that field
                // is what DismissOnFailureAction branch 0 later hides.
                activity.passengersDialog = BottomSheetDialog(activity)
                val passengerPanel = PassengerSeatsPanel(activity, activity.mBooking, passengers)
                val view = passengerPanel.view
                // Both buttons get listeners bound to the same panel instance, told apart only by
                // their branch numbers 0 and 1.
                view.findViewById<PUIButtonPrimary>(2131296650).setOnClickListener(
                    PassengerPanelClickListener(activity, passengerPanel, 0)
                )
                view.findViewById<PUIButtonSecondary>(2131296641).setOnClickListener(
                    PassengerPanelClickListener(activity, passengerPanel, 1)
                )
                activity.passengersDialog?.setContentView(view)
                // Setting the expanded state before show() makes the sheet open at full height
                // rather than at its collapsed peek height.
                activity.passengersDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                activity.passengersDialog?.show()
            }
            2 -> {
                // After updating booking comment: dismiss the comment sheet,
                // show the indication and refresh the comment in the bottom sheet
                val comment = arg1 as String
                sheet.dismiss()
                // Does nothing when commentSheet is null, and the cast requires its dialog to be a
                // BottomSheetDialog.
                activity.commentSheet?.let { (it.dialog as BottomSheetDialog).dismiss() }
                // The comment is stored on the booking before the icon refresh, so
                // updateCommentIcon reads the new value.
                activity.mBooking.comment = comment
                AndroidUtils.showSuccessToast(activity, activity.getString(R.string.FLOW_HELPER_INDICATION))
                activity.belleVexBottomSheet.getSelectablePanelBody().updateCommentIcon(activity.mBooking.comment)
            }
            else -> {
                // On API error: show error toast and finish the activity
                val message = arg1 as String
                // Reached for every branch number from 3 upward, and arg1 must then be a String.
                sheet.dismiss()
                AppUtils.showToast(activity, message)
                activity.finish()
            }
        }
    }
}
