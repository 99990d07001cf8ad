/*
 * Builds one TripSearchState from the date, the earlier propositions and the loaded result, and
 * stores it as the controller's only propositions. It then reports success or failure and advances
 * the step in either case.
 */
package app.cache.bridge

import app.model.ReservationInfo
import java.util.Date

class ProposalLoadHandler( private val date: Date,  private val _propositions: List<*>, private val bookingInfo: ReservationInfo?, private val token: String?, private val presenter: SearchController, private val tokenKey: String?, private val count: Int?, private val onError: (String, Int) -> Unit, val onSuccess: (String?) -> Unit): (List<*>) -> Unit {
    override fun invoke(result: List<*>)
    {
        val searchState = TripSearchState(date, _propositions, result, bookingInfo)
        presenter.state.propositions = listOf(searchState)

        // tokenKey and count must be non-null whenever the sorted result is empty, because !!
        // throws otherwise.
        if (searchState.getSortedPropositions().isEmpty()) presenter.onSearchFailure(tokenKey!!, count!!, onError) else onSuccess.invoke(token)
        presenter.notifyStep()
    }
}
