/*
 * Captures the arguments of a booking validation so it can run later as a no-argument function
 * that forwards them unchanged to client.validateBooking.
 */
package app.booking

import app.payment.PaymentParams
import org.json.JSONArray

class DeferredBookingCall(
    val client: ApiClient,
    val start: Int,
    val end: Int,
    val location: PaymentParams,
    val label: String?,
    val slots: JSONArray?,
    val onSuccess: BookingCallback,
    val onFailure: BookingCallback,
) : () -> Unit {

    override fun invoke() {
        client.validateBooking(start, end, location, label, slots, onSuccess, onFailure)
    }
}
