package io.ralbetia.padamvx.bookingsearch.autocomplete

import app.account3.Analytics
import app.model.Customer
import org.json.JSONObject

/**
 * The signed-in user as the autocomplete screen reads it, and the store that keeps the user's
 * favourite places once one is picked.
 */
object AppState {
    /** The signed-in customer, or null when nobody is signed in. */
    val currentUser: Customer?
        get() = Analytics.storedPhone

    /** The user store, or null when nobody is signed in (then nothing is kept). */
    val userRepository: AppState?
        get() = if (Analytics.storedPhone != null) this else null

    /** Writes the current user's favourite places into the user's JSON and the user preferences. */
    fun save() {
        val customer = Analytics.storedPhone ?: return
        val favorites = customer.homeOffice ?: return
        val json = JSONObject()
        favorites.home?.let { json.put("home", it.toJson()) }
        favorites.office?.let { json.put("office", it.toJson()) }
        customer.json.put("favorite", json)
        Analytics.userStorage?.edit()?.putString("favorite", json.toString())?.apply()
    }
}
