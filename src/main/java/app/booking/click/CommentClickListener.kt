/*
 * Handles clicks on the comment dialog's buttons, with kind choosing the action: 0 dismisses the
 * activity's comment dialog, and any other value sends the typed comment to the current booking.
 * Both paths first record the click through AnalyticsTracker.trackClickSimple, but only when
 * Analytics.userProfile is non-null. Both paths also cast the dialog's listener to
 * BelleVexActivity.
 */
package app.booking.click

import android.view.View
import app.account3.Analytics
import app.booking.ApiCallback
import app.booking.ApiClient
import app.booking.ErrorResponseHandler
import app.booking.HttpMethod
import app.model.Customer
import app.resources.AppUtils
import app.runtime.BaseDialog
import app.tracking.AnalyticsTracker
import app.bellevex.callbacks.PassengersCallback
import app.bellevex.callbacks.RideActionCallback
import app.util.getTagString
import com.google.android.material.textfield.TextInputEditText
import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.rideinfo.bellevex.BelleVexActivity
import java.util.HashMap

internal class CommentClickListener(
    private val owner: CommentDialog,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only 0 is matched explicitly, so every non-zero kind takes the send path.
        when (kind) {
            0 -> {
                // Closes the comment dialog
                val tracker: AnalyticsTracker? = Analytics.userProfile
                if (tracker != null) {
                    AnalyticsTracker.trackClickSimple(tracker, owner.trackingId as String, getTagString(view))
                }
                // Throws ClassCastException if the dialog's listener is not an
                // BelleVexActivity.
                val activity: BelleVexActivity = owner.listener as BelleVexActivity
                // The safe call skips the dismissal when the activity has no comment dialog.
                activity.commentDialog?.let { (it.dialog as android.app.Dialog).dismiss() }
            }
            else -> {
                // Sends the comment for the booking
                val tracker: AnalyticsTracker? = Analytics.userProfile
                if (tracker != null) {
                    AnalyticsTracker.trackClickSimple(tracker, owner.trackingId as String, getTagString(view))
                }
                val activity: BelleVexActivity = owner.listener as BelleVexActivity
                // The text is read at click time from the dialog's view, which must be non-null
                // and contain R.id.et_comment.
                val commentText: String = (owner.view as View).findViewById<TextInputEditText>(R.id.et_comment).text.toString()

                // The loading dialog is shown before the request and passed to both the success
                // and the error callback.
                val loadingDialog = AppUtils.showLoadingDialog(activity)
                val api: ApiClient = Analytics.getApi()
                val bookingId: Int = activity.mBooking.id
                val success: PassengersCallback = PassengersCallback(loadingDialog, activity, 2)
                val error: RideActionCallback = RideActionCallback(loadingDialog, activity, 8)

                val body: HashMap<String, Any?> = HashMap()
                body["comment"] = commentText

                // The stored value must be a Customer; any other value, including null, makes this
                // cast throw after the loading dialog is already showing.
                val customer: Customer = Analytics.storedPhone as Customer
                // Construct URL
                val path: String = String.format("customers/%s/bookings/%s/", customer.id, bookingId)
                // Sends a PATCH whose body holds only the comment, with no query parameters.
                // Success is routed through ApiCallback wrapping PassengersCallback, and failure
                // through ErrorResponseHandler wrapping RideActionCallback.
                api.requestWithQuery(HttpMethod.PATCH, path, null, body, ApiCallback(17, success), ErrorResponseHandler(error, 10))
            }
        }
    }
}
