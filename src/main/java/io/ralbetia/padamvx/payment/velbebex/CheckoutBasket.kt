package io.ralbetia.padamvx.payment.velbebex

import app.account3.Analytics
import app.cache.bridge.TripSearchState
import app.core4.TerritoryManager
import app.model.Booking

/**
 * The rides put in the basket for checkout: the searched days of the current search that have a
 * proposition, in the search's order (the checkout pairs each one's search request with the
 * proposition of the same rank, [propositions]).
 */
class CheckoutBasket {
    fun items(): List<TripSearchState> =
        Analytics.getSearchController().state.propositions.filter { it.searchRequest != null && it.getSortedPropositions().isNotEmpty() }

    /** The proposition chosen for each searched day of [items], else the day's first one. */
    fun propositions(): ArrayList<Booking> = ArrayList(items().map { (it.detail ?: it.getSortedPropositions().first()) as Booking })

    val count: Int
        get() = items().size

    /** True when the territory takes payment on board only, so nothing is paid in the app. */
    fun isOnboardOnly(): Boolean = TerritoryManager.currentTerritory.payment.rides.enabled
}

/** The account's checkout state: its basket. */
class AccountService {
    @JvmField val basket = CheckoutBasket()
}
