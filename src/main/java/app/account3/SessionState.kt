package app.account3

import app.model.ShippingOption
import app.tracking.AnalyticsTracker

/**
 * What the app keeps of the running session: the trip search, the booking being drafted (its seat
 * items, requested equipment and passengers) and the item the home map shows.
 */
class SessionState {
    /** The search request being made: how many passengers it is for. */
    @JvmField
    val searchRequest = SearchRequest()

    /** The search's parameters: the passenger categories asked for, with their quantities. */
    @JvmField
    val searchParams = SearchParams()

    /** The booking being drafted: its seat items and whether accessible seats may be picked. */
    @JvmField
    val bookingDraft = BookingDraft(this)

    /** The booking being made: the equipment requested and the booked passengers. */
    @JvmField
    val booking = BookingData()

    /** The item the home map shows (an invoice or a ride), or null. */
    @JvmField
    var current: Any? = null

    /** The session state, under the name the home map reads it by. */
    fun state(): SessionState = this

    /** True while a user is signed in. */
    fun isLoggedIn(): Boolean = Analytics.storedPhone != null

    /** Reports the session to the analytics tracker, when one is set. */
    fun track() {
        Analytics.userProfile?.let { AnalyticsTracker.trackAppearEvent(it, "session") }
    }

    class SearchRequest {
        @JvmField
        var passengerCount: Int = 0
    }

    class SearchParams {
        @JvmField
        var passengers: List<ShippingOption> = ArrayList()
    }

    class BookingDraft(private val session: SessionState) {
        /** The seat items: the passenger profiles kept on the booking (booking.passengers), the same objects. */
        val passengerItems: ArrayList<Any?> get() = ArrayList(session.booking.passengers)
        var accessSeatsEnabled: Boolean = false
    }

    class BookingData {
        @JvmField
        var options: List<ShippingOption> = ArrayList()

        @JvmField
        var passengers: List<*> = ArrayList<Any?>()
    }
}

