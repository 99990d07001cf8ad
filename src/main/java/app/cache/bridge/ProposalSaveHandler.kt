/*
 * Stores a search state that holds only the saved propositions, with an empty result list. If the
 * territory's search setting is on, it starts a trip search with the same date, propositions,
 * booking info and token. If the setting is off, it reports success with the token and advances
 * the step at once.
 */
package app.cache.bridge

import api.response.MultiActionLambda
import api.response.MultiLambda
import app.core4.TerritoryManager
import app.model.ReservationInfo
import app.model.Booking
import java.util.Date

class ProposalSaveHandler(private val presenter: SearchController, private val date: Date, private val onSuccess: MultiActionLambda, private val onError: MultiLambda): (ReservationInfo, Booking, List<*>, String?) -> Unit
{
    override fun invoke(bookingInfo: ReservationInfo, proposition: Booking, dRTPropositions: List<*>, token: String?)
    {
        presenter.state.propositions = listOf(TripSearchState(date, dRTPropositions, emptyList<Any>(), bookingInfo))
            if (TerritoryManager.currentTerritory.settings.search.enabled) presenter.searchTrips(date, dRTPropositions,  bookingInfo, token, onSuccess, onError, null, null) else { onSuccess.invoke(token); presenter.notifyStep() }
    }
}
