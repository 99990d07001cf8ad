package app.core

import app.account3.Analytics
import app.booking.ApiClient
import app.cache.bridge.RideProposalState
import app.core4.Storage
import app.core4.TerritoryManager

/** The app-wide services the search results and the credits shop reach. */
object AppContainer {
    /** The API client. */
    @JvmStatic
    fun api(): ApiClient = Analytics.apiService()

    /** The current search; its listener is the shared search state. */
    @JvmStatic
    fun search(): SearchSession = SearchSession(Analytics.getSearchController().state)

    /** The popups' manager, over the app's preference store. */
    @JvmStatic
    val popupManager: PopupManager
        get() = PopupManager(TerritoryManager.storage)
}

/** A search: [listener] is the state its screens read (dates, propositions, sorted results). */
class SearchSession(@JvmField val listener: RideProposalState)

/** Shows the one-time popups; [storage] keeps the "display no more" choices. */
class PopupManager(@JvmField val storage: Storage?)
