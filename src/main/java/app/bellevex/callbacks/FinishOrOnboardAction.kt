/*
 * Runs one of two actions, chosen by the branch number given at construction, when invoked with no
 * arguments. Branch 0 only finishes the activity, and any other value posts an on-board request
 * for the activity's current booking. That request shares one loading dialog between its success
 * handler, DismissOnFailureAction branch 2, which refreshes rides, dismisses the dialog and shows
 * a toast, and its error handler, RideActionCallback branch 7, so either outcome closes it.
 */
package app.bellevex.callbacks

import app.account3.Analytics
import app.booking.ErrorResponseHandler
import app.booking.HttpMethod
import app.callbacks.ResultCallbackLambda
import app.resources.AppUtils
import io.ralbetia.models.backend.PCustomer
import io.ralbetia.padamvx.rideinfo.bellevex.BelleVexActivity

class FinishOrOnboardAction(
    private val activity: BelleVexActivity,
    private val branch: Int
) : () -> Unit {
    override fun invoke() {
        when (branch) {
            0 -> {
                // Simply finish the activity
                activity.finish()
            }
            else -> {
                // Send the on-board request for the current booking when a customer is logged in
                val customer = Analytics.storedPhone as? PCustomer
                // The safe cast gives null when the stored value is missing or not a PCustomer,
                // and then nothing happens: no loading dialog and no request.
                if (customer != null) {
                    val loading = AppUtils.showLoadingDialog(activity)
                    val apiClient = Analytics.getApi()
                    val bookingId = activity.mBooking.id
                    val onSuccess = DismissOnFailureAction(loading, activity, 2)
                    val onError = RideActionCallback(loading, activity, 7)
                    // For example, customer id 12 and booking id 34 give
                    // "customers/12/bookings/34/onboard/".
                    val path = String.format("customers/%s/bookings/%s/onboard/", customer.id, bookingId)
                    apiClient.request(
                        HttpMethod.POST,
                        path,
                        null,
                        null,
                        ResultCallbackLambda(onSuccess, 3),
                        ErrorResponseHandler(onError, 3),
                    )
                }
            }
        }
    }
}
