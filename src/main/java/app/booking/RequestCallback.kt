/*
 * A two-argument callback whose kind decides what the untyped fields hold and what an invocation
 * does. Kinds 0 and 1 treat the arguments as a failure's message and code. Kind 0 appends to
 * shared result and error lists and reports the last error once all expected answers have arrived;
 * kind 1 maps each failed target to its error and hands the whole map on once it covers every
 * target in owner. Kind 2 turns a reservation and its propositions into search state and deeplink
 * extras, and kind 3 applies a refreshed booking to the ride screen and then deletes the listed
 * passengers in one batch. Any other kind routes the failure to the search controller.
 */
package app.booking

import app.account3.Analytics
import app.cache.bridge.RideProposalState
import app.cache.bridge.SearchController
import app.cache.bridge.TripSearchState
import app.compose.DeferredAction
import app.core4.TerritoryManager
import app.model.ReservationDetail
import app.runtime.BaseDialog
import app.bellevex.callbacks.RideActionCallback
import app.util.singletonListOf
import app.model.ApiResponse
import io.ralbetia.models.backend.Booking
import app.model.Customer
import io.ralbetia.models.backend.Passenger
import io.ralbetia.models.backend.RequestTarget
import app.model.ReservationInfo
import io.ralbetia.padamvx.navigation.deeplinks.DeeplinkDispatcher
import io.ralbetia.padamvx.rideinfo.bellevex.BelleVexActivity
import java.io.Serializable
import java.util.Date
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** Two-argument callback shared by several request flows; [kind] selects the flow. */
class RequestCallback private constructor(val kind: Int, val owner: Any?, val collected: Any?, val extra: Any?, val done: Any?) : Lambda<Unit>(2), (Any?, Any?) -> Unit {

    /**
     * The primary constructor takes its arguments in a different order, so the meaning of each
     * field follows from kind.
     */
    constructor(owner: Any?, collected: Any?, extra: Serializable?, done: Serializable?, kind: Int) : this(kind, owner, collected, extra, done)

    /**
     * Sets kind to 1: collected is the error map for each target, extra is the target this
     * callback answers for, owner lists all targets and done receives the finished map.
     */
    constructor(collected: HashMap<*, *>, extra: RequestTarget, owner: ArrayList<*>, done: (Nothing) -> Any?) : this(1, owner, collected, extra, done)

    @Suppress("UNCHECKED_CAST")
    fun onError(code: Int, message: String) {
        when (kind) {
            0 -> run {
                val results = owner as ArrayList<Boolean>
                results.add(false)
                val error = ApiResponse().apply { this.message = message
                this.code = code }
                val errors = collected as ArrayList<ApiResponse>
                errors.add(error)
                // Success callbacks must add to the same results list for this count to work. For
                // example, with 2 expected, one success followed by this failure makes 2, and done
                // receives this error.
                if (results.size == (extra as List<*>).size) {
                    (done as (String, Int) -> Unit).invoke(errors.last().message, errors.last().code)
                }
            }
            1 -> run {
                val error = ApiResponse().apply { this.message = message
                this.code = code }
                val errors = collected as HashMap<RequestTarget, ApiResponse>
                errors[extra as RequestTarget] = error
                // A repeated failure for the same target overwrites its entry without growing the
                // map. With 3 targets and errors for A, A and B, the map holds 2 entries and done
                // is not called yet. After the map reaches the size of owner, every later failure
                // calls done again.
                if (errors.size >= (owner as ArrayList<*>).size) {
                    (done as (HashMap<RequestTarget, ApiResponse>) -> Unit).invoke(errors)
                }
            }
            else -> run {
                // With flexible dispatch on for the current territory, the failure goes to
                // searchTrips with an empty list plus its message and code; otherwise
                // onSearchFailure reports it.
                if (TerritoryManager.currentTerritory.featureFlags.flexibleDispatch) {
                    (owner as SearchController).searchTrips(collected as Date, arrayListOf<Any>(), null, null, extra as (Any?) -> Unit, done as (String, Int) -> Unit, message, code)
                } else {
                    (owner as SearchController).onSearchFailure(message, code, done as (String, Int) -> Unit)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            // p1 is the message and p2 the code, which may be any Number and is narrowed to Int.
            0 -> onError((p2 as Number).toInt(), p1 as String)
            1 -> onError((p2 as Number).toInt(), p1 as String)
            2 -> run {
                val bookingInfo = p1 as ReservationInfo
                val propositions = p2 as List<ReservationDetail>
                val proposalState = RideProposalState()
                val dispatcher = owner as DeeplinkDispatcher
                val propositionId = collected as String
                // propositionId must parse as an Int, or toInt throws; an id that matches nothing
                // falls back to the last proposition.
                val proposition = dispatcher.findProposition(propositionId.toInt(), propositions)
                proposalState.propositions = listOf(TripSearchState(proposition.date(), propositions, emptyList<Any>(), bookingInfo))
                proposalState.seats = bookingInfo.seats
                Analytics.getSearchController().state = proposalState
                // The extras are written into the shared ObjectRef so that whoever holds the ref
                // sees them. findProposition never yields null, so buildExtras returns a map here,
                // and a null done simply skips the call.
                val extrasRef = extra as Ref.ObjectRef<Any?>
                extrasRef.element = dispatcher.buildExtras("extra-proposition",
                        dispatcher.findProposition(propositionId.toInt(), propositions))
                val extras = extrasRef.element as HashMap<*, *>
                (done as ((HashMap<*, *>) -> Unit)?)?.invoke(extras)
            }
            3 -> run {
                val booking = p1 as Booking
                val activity = owner as BelleVexActivity
                // The pending count is copied from the current booking onto the new one before the
                // new one replaces mBooking.
                booking.pendingCount = activity.mBooking.pendingCount
                activity.mBooking = booking
                val bottomSheet = activity.belleVexBottomSheet
                val sheetBooking = bottomSheet.booking!!
                sheetBooking.details = booking.details
                val tagView = bottomSheet.rideDetailsView.mBookingInfoTagView
                (tagView.tags as ArrayList<*>).clear()
                tagView.bind(booking)
                val dialog = collected as BaseDialog
                val passengers = extra as List<Passenger>
                val remaining = done as List<Passenger>
                // With no passengers to delete, the update continues at once with the remaining
                // list; otherwise one DELETE is sent per passenger, and continuing waits for the
                // batch to finish.
                if (passengers.isEmpty()) {
                    activity.continuePassengerUpdate(dialog, remaining)
                } else {
                    val client = Analytics.apiClient()
                    val bookingId = activity.mBooking.id
                    val onAllSuccess = DeferredAction(activity, dialog, remaining, 3)
                    val onFailure = RideActionCallback(dialog, activity, 2)
                    // These lists are shared by every request's SuccessCounter and ErrorCollector,
                    // both of kind 2. When results reaches the number of passengers, onAllSuccess
                    // runs if no error was collected; otherwise onFailure gets the last error.
                    val results = ArrayList<Boolean>()
                    val errors = ArrayList<ApiResponse>()
                    for (passenger in passengers) {
                        // Analytics.storedPhone must be a Customer, or the cast throws before any
                        // request is sent.
                        val path = "customers/%s/bookings/%s/passengers/%s/".format(
                                (Analytics.storedPhone as Customer).id, bookingId, passenger.id)
                        client.requestWithQuery(HttpMethod.DELETE, path, null, null,
                                SuccessCounter(results, passengers, errors, onAllSuccess, onFailure, 2),
                                ErrorCollector(results, errors, passengers, onFailure, 2))
                    }
                }
            }
            else -> onError((p2 as Number).toInt(), p1 as String)
        }
    }
}

/** The proposition with the given id; the last one when none matches (an empty list throws). */
private fun DeeplinkDispatcher.findProposition(id: Int, propositions: List<ReservationDetail>): ReservationDetail =
        propositions.firstOrNull { it.id == id } ?: propositions.last()

/** Extras holding [value] under [key]; null for a null value. */
private fun DeeplinkDispatcher.buildExtras(key: String, value: Any?): HashMap<String, Any?>? =
        if (value == null) null else hashMapOf(key to value)
