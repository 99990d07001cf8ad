package app.bellevex.callbacks

import android.view.View
import app.account3.Analytics
import app.booking.HttpMethod
import app.model.Booking
import app.model.Customer
import app.model.PaymentConfig
import app.resources.AppUtils
import app.rideinfo.PassengerSeatsPanel
import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.rideinfo.bellevex.BelleVexActivity
import org.json.JSONObject

/**
 * The two buttons of the passengers panel: [button] 0 saves the counts picked in the panel (the
 * booking's current passengers are deleted, then one passenger per seat is added), 1 closes the
 * panel without change.
 */
class PassengerPanelClickListener(
    private val activity: BelleVexActivity,
    private val panel: PassengerSeatsPanel,
    private val button: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.passengersDialog?.dismiss()
        if (button != 0) {
            return
        }
        val loading = AppUtils.showLoadingDialog(activity)
        @Suppress("UNCHECKED_CAST")
        val wanted = (panel.seatList as List<PaymentConfig>).filter { it.timeout > 0 }
        val current = panel.passengers
        if (current.isEmpty()) {
            activity.loadPassengers(loading, wanted)
            return
        }
        // Every DELETE answers once; the new passengers are sent after the last one succeeded.
        var remaining = current.size
        var failed = false
        val customerId = (Analytics.storedPhone as Customer).id
        for (passenger in current) {
            val path = String.format("customers/%s/bookings/%s/passengers/%s/", customerId, activity.mBooking.id, (passenger as Booking).id)
            Analytics.getApiClient().requestWithQuery(HttpMethod.DELETE, path, null, null,
                callback = { _: Any? ->
                    remaining--
                    if (remaining == 0 && !failed) {
                        activity.loadPassengers(loading, wanted)
                    }
                },
                handler = { message: String, _: Int, _: JSONObject? ->
                    if (!failed) {
                        failed = true
                        loading.dismiss()
                        AppUtils.showErrorDialog(activity, message, null, activity.getString(R.string.ACTION_OK))
                    }
                })
        }
    }
}
