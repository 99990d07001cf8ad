/*
 * Keeps the session's collaborators behind weak references along with the signed-in user's type.
 * It answers the observer's questions about authentication and pending ratings from the shared
 * Analytics state. fetchProfile picks the driver or customer profile request by userType, while
 * logout and clearRatedBooking change the stored token, user and territory. userType and the
 * lateinit references must be set before these calls, or they throw.
 */
package app.cache.bridge

import android.content.SharedPreferences
import api.response.MultiLambda
import api.response.SuccessLambda
import app.account.SessionData
import app.account.Territory
import app.account.UserType
import app.account.LoginType
import app.account3.Analytics
import app.booking.ApiClient
import app.booking.CustomerResponseHandler
import app.booking.ErrorRouter
import app.booking.HttpMethod
import app.callback.SessionListener
import app.callback.SessionObserver
import app.compose.ErrorReporter
import app.core4.TerritoryManager
import app.model.Booking2
import app.model.Customer
import app.profile.ResponseHandler
import app.provider.AppProvider
import java.lang.ref.WeakReference

class SessionManager : SessionObserver
{
    // The listener, provider, territory manager, client and preferences are held weakly, so any of
    // them may be gone; most uses check get() for null before acting.
    lateinit var dataRef: WeakReference<SessionListener>
    lateinit var sessionRef: WeakReference<AppProvider>
    // Runs at the end of every logout, after the preferences have been cleared.
    var cleanupTask: Runnable? = null
    var userType: UserType? = null
    var authMethod: LoginType? = null
    var sessionData: SessionData? = null
    lateinit var tierStateRef: WeakReference<TerritoryManager>
    lateinit var clientRef: WeakReference<ApiClient>
    lateinit var preferencesRef: WeakReference<SharedPreferences>

    /** Returns true if an authentication token is stored. */
    override val isAuthenticated: Boolean
        get() = dataRef.get()?.let {
            // The listener must be an Analytics, or the cast throws. The token is looked up in the
            // shared tokens map under that instance's serverName.
            val sessionState = it as Analytics
            Analytics.tokens[sessionState.serverName] != null
        } ?: false

    /** Returns true if the current user is a customer whose rating is not disabled. */
    override val hasPendingRatings: Boolean
        get() = dataRef.get()?.let {
            // The listener is only checked for presence. The user comes from
            // Analytics.storedPhone, and any value that is not a Customer, null included, gives
            // false.
            Analytics.storedPhone.let { holder ->
                if (holder is Customer) !holder.ratingDisabled
                else false
            }
        } ?: false

    fun fetchProfile(success: (Any?) -> Unit, onError: (Any?, Any?) -> Any?)
    {
        val method = HttpMethod.GET
        // userType must be set, because !! throws on null. No request is sent when the client
        // reference has been cleared.
        when (userType!!)
        {
            UserType.DRIVER ->
            {
                val client = apiClientRef.get()
                if (client != null)
                {
                    val onProfile = MultiLambda(this, 26, success)
                    val onFailure = ErrorReporter(onError, 16)
                    // A success goes through SuccessLambda to onProfile, and a failure goes
                    // through ErrorRouter to onFailure, which wraps onError.
                    client.request(method, "get-driver-profile", null, null, false, callback = SuccessLambda(onProfile, 6), handler = ErrorRouter(onFailure, 22))
                }
            }
            UserType.CUSTOMER ->
            {
                val client = apiClientRef.get()
                if (client != null)
                {
                    val onProfile = ResponseHandler(this, 2, success)
                    val onFailure = ErrorReporter(onError, 15)
                    client.request(method, "get-customer-profile", null, null, true, callback = CustomerResponseHandler(onProfile, 0), handler = ErrorRouter(onFailure, 20))
                }
            }
        }
    }

    /** The API client reference, under the name the session code uses. */
    var apiClientRef: WeakReference<ApiClient>
        get() = clientRef
        set(value) { clientRef = value }

    /** Logs out (the same as logout). */
    fun clearSession(clearSession: Boolean) = logout(clearSession)

    /** Fetches the profile again (the same as fetchProfile), for screens that show it. */
    fun subscribe(success: (Any?) -> Unit, onError: (Any?, Any?) -> Any?) = fetchProfile(success, onError)

    /** Clears the stored token and user, resets the territory and clears the preferences. */
    fun logout(clearSession: Boolean)
    {
        // With false, the token and the stored user are kept, but the territory reset, the
        // preference clearing and the cleanup task still run.
        if (clearSession) {
            dataRef.get()?.let { (it as Analytics).updateToken(null) }
            if (dataRef.get() != null )
            {
                Analytics.storedPhone = null
            }
        }
        if (tierStateRef.get() != null) {
            // The manager reference is only a presence check; the shared current territory is
            // replaced with a fresh Territory.
            TerritoryManager.currentTerritory = Territory()
        }
        // apply() writes the cleared preferences asynchronously. A null preferences reference
        // skips this step.
        preferencesRef.get()?.edit()?.clear()?.apply()
        cleanupTask?.run()
    }

    /** Forgets the customer's booking to rate once that booking has been rated. */
    fun clearRatedBooking(bookingRated: Booking2)
    {
        // Only customers keep a booking to rate, so for any other user type nothing happens.
        if (userType == UserType.CUSTOMER)
        {
            val user = if (dataRef.get() != null) Analytics.storedPhone else null
            val customer = user as Customer
            val pending = customer.lastReservationToRate
            // The pending booking is cleared only when the ids match. For example, with pending id
            // 42 and rated id 41, booking 42 stays pending.
            if (pending != null && bookingRated.id == pending.id)
            {
                customer.lastReservationToRate = null
            }
        }
    }

    companion object
    {
        /** Stores the token in the session listener and the account session. */
        fun broadcastError(owner: SessionManager, token: String)
        {
            // Pushes the token to both the listener and the provider. Each one is skipped if its
            // reference is gone, and each must be an Analytics or the cast throws.
            owner.dataRef.get()?.let { (it as Analytics).updateToken(token) }
            owner.sessionRef.get()?.let { (it as Analytics).updateToken(token) }
        }
    }
}
