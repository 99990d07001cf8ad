/*
 * Records the outcome of each booking request and reports once every expected booking has
 * answered. The private state, fixed by which constructor is used, selects the behaviour. State 0
 * records a success, state 1 a failure reported to a ResultDispatcher, and state 2 a failure shown
 * on a VelbeBexActivity. Instances made for one submission share results and bookings, so
 * whichever answer completes the count fires the final callback.
 */
package app.booking

import app.compose2.ResultDispatcher
import app.dynamite.DynamiteLoader
import app.model.Booking
import app.resources.AppUtils
import app.runtime.BaseDialog
import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.payment.velbebex.VelbeBexActivity
import java.util.ArrayList
import java.util.HashMap

// state 0: a booking was validated, 1: a booking failed, 2: a booking failed on the ride payment screen
class BookingCallback private constructor(
    private val state: Int,
    private val results: HashMap<Any?, Any?>,
    private val booking: Booking,
    private val context: Any,   // HashMap<*,*> | VelbeBexActivity | HashMap<*,*>
    private val bookings: ArrayList<Any?>,
    private val callback: Any
) : (Any?, Any?) -> Unit {

    /**
     * This constructor is told apart from the state 1 one only by argument order: here bookings
     * comes before context.
     */
    constructor(
        results: HashMap<Any?, Any?>,
        booking: Booking,
        bookings: ArrayList<Any?>,
        context: HashMap<*, *>,
        callback: ResultDispatcher
    ) : this(0, results, booking, context, bookings, callback as Any)

    constructor(
        results: HashMap<Any?, Any?>,
        booking: Booking,
        context: HashMap<*, *>,
        callback: ResultDispatcher,
        bookings: ArrayList<Any?>
    ) : this(1, results, booking, context, bookings, callback as Any)

    constructor(
        results: HashMap<Any?, Any?>,
        booking: Booking,
        context: VelbeBexActivity,
        bookings: ArrayList<Any?>,
        callback: BaseDialog
    ) : this(2, results, booking, context as Any, bookings, callback as Any)

    override fun invoke(first: Any?, second: Any?) {
        when (state) {
            0 -> {
                val response = first as Booking
                val message = second as String?
                val dateKey = booking.date
                // results is keyed by booking date, so two bookings on the same date share one
                // entry. Example: with three bookings, two succeed and one fails. Whichever answer
                // brings results to size 3 calls the callback, with a null message if it was a
                // success or the error text if it was a failure.
                results[dateKey] = true
                bookings.add(response)
                val candidates = context as HashMap<*, *>
                if (results.size == candidates.size) {
                    (callback as (Any?, Any?, Any?) -> Any?).invoke(results, bookings, null)
                }
                return
            }
            1 -> {
                val errorMessage = first as String
                // The second argument must be a Number and is taken as the error code.
                onError((second as Number).toInt(), errorMessage)
                return
            }
            else -> {
                val errorMessage = first as String
                onError((second as Number).toInt(), errorMessage)
                return
            }
        }
    }

    fun onError(errorCode: Int, message: String) {
        when (state) {
            1 -> {
                val key = booking.date
                results[key] = false
                if (results.size == (context as HashMap<*, *>).size) {
                    (callback as (Any?, Any?, Any?) -> Any?).invoke(results, bookings, message)
                }
                return
            }
            else -> {
                // Here the key is the booking object, and the target count is the activity's
                // propositionList size. When the count is reached, the activity's proposals are
                // replaced and refreshed, the error is shown with an OK button, and the BaseDialog
                // is dismissed.
                results[booking] = false
                val activity = context as VelbeBexActivity
                if (results.size == activity.propositionList.size) {
                    activity.selectedProposals = bookings as ArrayList<app.model.Discount>
                    VelbeBexActivity.refreshDiscountItems(activity)
                    val okText = activity.getString(R.string.ACTION_OK)
                    AppUtils.showErrorDialog(
                        activity,
                        message, null,
                        okText,
                        null, null
                    )
                    (callback as BaseDialog).dismiss()
                }
                return
            }
        }
    }
}
