package app.cache.bridge

import app.account3.Analytics
import app.frame.StringComparator
import app.model.Booking
import app.model.PaymentConfig
import java.util.Date

class RideProposalState
{
    // Location fields
    @JvmField var origin: Place? = null
    @JvmField var destination: Place? = null
    @JvmField var dates: List<Date> = listOf(Date())
    @JvmField var mode: TimeRestriction = TimeRestriction.DEPARTURE
    // How the dates were picked: 1 at the picked time, 2 as soon as possible (the date picker's request type).
    @JvmField var dateRequestType: Int = 2
    @JvmField var seats: Int = 0
    @JvmField var entries: List<PaymentConfig> = arrayListOf()
    @JvmField var sorted = emptyList<TripSearchState>()
    // Starts as the same empty list as sorted. setSortedPropositions later changes only sorted,
    // never propositions.
    @JvmField var propositions = sorted

    // sorted is not cleared here.
    fun reset()
    {
        origin = null
        destination = null
        dates = listOf(Date())
        mode = TimeRestriction.DEPARTURE
        dateRequestType = 2
        seats = 0
        entries = emptyList()
        propositions = emptyList()
    }

    fun getTravelerIds(): ArrayList<PaymentConfig>
    {
        val travelerIds = ArrayList<PaymentConfig>()
        // Returns a new list of copies, so entries itself is never handed out.
        for (entry in entries) { travelerIds.add(entry.copy()) }
        return travelerIds
    }

    fun getUnassignedPropositions(): ArrayList<TripSearchState>
    {
        val list = ArrayList<TripSearchState>()
        // Only states with a null errorCode count as unassigned.
        for (itemPropositions in propositions) {if (itemPropositions.errorCode == null) list.add(itemPropositions) }
        return list
    }
    fun getFirstStatusSeats(): Int
    {
        // Seat count from the first type-6 entry, or 0 when there is none.
        val j = entries.firstOrNull { it.type == 6 }?: return 0
    return j.timeout
    }

    // Sums timeout over all non-type-6 entries; for example, entries of types 6, 1 and 2 with 3, 2
    // and 4 give 6.
    fun getTotalSeats(): Int { var i = 0; for (seats in entries.filter {it.type != 6}) { i += seats.timeout }; return i }

    fun hasNonEmptyPropositions(): Boolean { for (propositions in propositions) { if (!propositions.getSortedPropositions().isEmpty()) return true }; return false }

    fun hasMultipleDates(): Boolean { if (dates.size > 1) return true; return false }

    fun hasMultipleDatesAndUnassigned(): Boolean { if (dates.size > 1 && getUnassignedPropositions().size > 1) return true; return false }

    fun setFirstFlag(switch: Boolean){ entries.firstOrNull { it.type == 6 }?.enabled = switch }

    // Targets the first active entry, which may differ from the type-6 one; it does nothing if
    // none is active.
    fun setFirstSeatCount(i: Int) { entries.firstOrNull { it.active }?.timeout = i }

    fun setSortedPropositions(propositions: List<TripSearchState>) { this.sorted = propositions.sortedWith(StringComparator(13)) }

    /** Whether sorted results are in, so the results screen can open. */
    fun isReady(): Boolean = sorted.isNotEmpty()

    companion object {
        /* Maps each booking id to its selected proposition, or else to the first sorted one */
        fun buildPropositionMap(): HashMap<Int?, Booking> {
            val propositionMap = HashMap<Int?, Booking>()
            Analytics.getSearchController().state.propositions.forEach { searchState ->
                searchState.searchRequest?.let { shared ->
                    val proposals = searchState.detail ?: searchState.getSortedPropositions().first()
                    // The cast throws for a non-Booking. If two states share an id, the later one
                    // wins.
                    propositionMap[shared.id] = proposals as Booking
                }
                  }
            return propositionMap
        }

    }


    /** The passenger profiles picked in the options sheet. */
    var selectedItems: List<*>
        get() = entries
        set(value) { entries = value.filterIsInstance<PaymentConfig>() }

    /**
     * Keeps the given personal equipment (the keys of the operator's equipment load, in no order)
     * as the search's list, by id, which the search and the equipment screen read from sorted.
     */
    @Suppress("UNCHECKED_CAST")
    fun applyKeys(keys: List<*>) {
        sorted = keys.sortedBy { (it as app.model.ShippingOption).id } as List<TripSearchState>
    }
    fun clear() = reset()
}
