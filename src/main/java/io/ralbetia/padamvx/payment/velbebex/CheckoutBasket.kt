package io.ralbetia.padamvx.payment.velbebex

import app.core4.TerritoryManager
import app.parcel.SearchResponse

/**
 * The rides put in the basket for checkout: one search answer per ride, in the order they were
 * added (the checkout pairs each one's search request with a proposition of the same rank).
 */
class CheckoutBasket {
    @JvmField val entries = ArrayList<SearchResponse>()

    fun items(): List<SearchResponse> = entries

    val count: Int
        get() = entries.size

    /** True when the territory takes payment on board only, so nothing is paid in the app. */
    fun isOnboardOnly(): Boolean = TerritoryManager.currentTerritory.payment.rides.enabled
}

/** The account's checkout state: its basket. */
class AccountService {
    @JvmField val basket = CheckoutBasket()
}
