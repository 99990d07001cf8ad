/*
 * Packs many unrelated two-argument callbacks into one Function2 object, with target and payload
 * holding whatever each branch casts them to. invoke is the entry point. Kind 0 adjusts a scroll
 * position, 7 installs server and territory parameters, 9 sets a location and 15 records a rated
 * ride. The error kinds route to showError, while 26 and any unlisted kind go to onDriverReady.
 * Each branch casts its objects to fixed types, so pairing a kind with the wrong objects fails
 * with a ClassCastException when called. Most error branches dismiss a loading dialog and then
 * show an error dialog on the screen held in payload.
 */
package api.response

import H.*
import app.account2.AccountSettingsFragment as AccountFragment
import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import booking.BookingFragment
import callbacks.DialogCallback
import common.LocationEditor
import app.cache.bridge.SessionManager as ScreenReference
import app.profile.BusProfile as BookingController
import app.core.AppContext as StorageProvider
import app.callback.SessionListener as HomeScreen
import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.bookingsearch.multidate.MultidatePropositionsActivity
import io.ralbetia.padamvx.rideinfo.bellevex.assistancebooking.changebooking.ChangeBookingDatePropositionsActivity
import io.ralbetia.padamvx.rideinfo.bellevex.assistancebooking.changebooking.ChangeBookingDateSearchActivity
import io.ralbetia.padamvx.userinfo.account.managedata.ManageUserDataActivity
import io.ralbetia.padamvx.userinfo.account.notificationsettings.NotificationSettingsActivity
import io.ralbetia.padamvx.userinfo.signin.ForgotPasswordActivity
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.core4.TerritoryManager as AppParameters
import rating.RatingFragment
import ride.Driver
import ride.DriverStatus
import app.model.Booking2 as Ride
import app.booking.ui.PastRidesFragment as RideDetailsFragment
import app.booking.ui.CancelledRidesFragment as RideInfoFragment
import app.booking.ui.UpcomingRidesFragment as RideSummaryFragment
import ridelist.RideListFragment
import app.location.suggestions.SuggestionAdapter as SearchResults
import session.RideSession
import signup.SignUpFragment
import app.ui3.AppPreferences as PreferencesStorage
import app.account.Profile as RegionalParameters
import app.account.Territory as TerritoryParameters
import app.resources.AppUtils
import app.runtime.BaseDialog as LoadingDialog

// Shared two-argument callback; kind selects which behaviour runs.
class MultiLambda(val target: Any?, val kind: Int, val payload: Any?) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Handles the error kinds that invoke forwards, where error is the message and code the
     * numeric second argument. The else branch serves kind 25, the only other kind invoke sends
     * here.
     */
    fun showError(code: Int, error: String) {
        when (kind) {
            // Kind 8 ignores the message and code: it empties the cached places and then runs the
            // payload callback.
            8 -> {
                (target as SearchResults).cachedPlaces = ArrayList()
                (payload as () -> Unit).invoke()
            }
            10 -> {
                (target as LoadingDialog).dismiss()
                val fragment: Fragment = payload as BookingFragment
                val context = fragment.requireContext()
                val ok = fragment.getString(R.string.ACTION_OK)
                AppUtils.showErrorDialog(context, error, null, ok, null, null)
            }
            11 -> {
                (target as LoadingDialog).dismiss()
                val context = payload as Context
                val ok = context.getString(R.string.ACTION_OK)
                AppUtils.showErrorDialog(context, error, null, ok, null, null)
            }
            12 -> {
                // Here the roles are swapped: target is the controller and payload is the dialog
                // to dismiss.
                val controller = target as BookingController
                (payload as LoadingDialog).dismiss()
                // Only code 745 gets a titled dialog whose close button is wired to a
                // DialogCallback holding the controller. Any other code gets the plain OK dialog.
                if (code == 745) {
                    val context: Context = controller.context as Activity
                    val title = context.getString(2131886154)
                    val close = (controller.context as Activity).getString(R.string.ACTION_CLOSE)
                    AppUtils.showErrorDialog(context, error, title, close, DialogCallback(0, controller), null)
                } else {
                    val context: Context = controller.context as Activity
                    val ok = context.getString(R.string.ACTION_OK)
                    AppUtils.showErrorDialog(context, error, null, ok, null, null)
                }
            }
            13 -> {
                (target as LoadingDialog).dismiss()
                val context: Context = payload as MultidatePropositionsActivity
                val ok = context.getString(R.string.ACTION_OK)
                AppUtils.showErrorDialog(context, error, null, ok, null, null)
            }
            14 -> {
                // This is the only branch that tolerates a null dialog. If the list fragment has
                // no context, nothing is shown.
                val dialog = target as LoadingDialog?
                dialog?.dismiss()
                val context = (payload as RideListFragment).context
                if (context != null) {
                    val ok = context.getString(R.string.ACTION_OK)
                    AppUtils.showErrorDialog(context, error, null, ok, null, null)
                }
            }
            16 -> {
                (target as LoadingDialog).dismiss()
                val fragment: Fragment = payload as RideInfoFragment
                val activity = fragment.activity
                // A detached fragment has a null activity, so the dialog is still dismissed but
                // the error is dropped.
                if (activity != null) {
                    val ok = fragment.getString(R.string.ACTION_OK)
                    AppUtils.showErrorDialog(activity, error, null, ok, null, null)
                }
            }
            17 -> {
                (target as LoadingDialog).dismiss()
                val fragment: Fragment = payload as RideDetailsFragment
                val activity = fragment.activity
                if (activity != null) {
                    val ok = fragment.getString(R.string.ACTION_OK)
                    AppUtils.showErrorDialog(activity, error, null, ok, null, null)
                }
            }
            18 -> {
                (target as LoadingDialog).dismiss()
                val fragment: Fragment = payload as RideSummaryFragment
                val activity = fragment.activity
                if (activity != null) {
                    val ok = fragment.getString(R.string.ACTION_OK)
                    AppUtils.showErrorDialog(activity, error, null, ok, null, null)
                }
            }
            19 -> {
                (target as LoadingDialog).dismiss()
                val context: Context = payload as ChangeBookingDatePropositionsActivity
                val ok = context.getString(R.string.ACTION_OK)
                AppUtils.showErrorDialog(context, error, null, ok, null, null)
            }
            20 -> {
                (target as LoadingDialog).dismiss()
                val context: Context = payload as ChangeBookingDateSearchActivity
                val ok = context.getString(R.string.ACTION_OK)
                AppUtils.showErrorDialog(context, error, null, ok, null, null)
            }
            21 -> {
                (target as LoadingDialog).dismiss()
                val fragment: Fragment = payload as AccountFragment
                // requireActivity throws when the fragment is detached, unlike kinds 16 to 18,
                // which skip the dialog in that case.
                val activity = fragment.requireActivity()
                val ok = fragment.getString(R.string.ACTION_OK)
                AppUtils.showErrorDialog(activity, error, null, ok, null, null)
            }
            22 -> {
                (target as LoadingDialog).dismiss()
                val context: Context = payload as ManageUserDataActivity
                val ok = context.getString(R.string.ACTION_OK)
                // Unlike the other branches, this one calls show() on the dialog returned by
                // showErrorDialog.
                AppUtils.showErrorDialog(context, error, null, ok, null, null).show()
            }
            23 -> {
                (target as LoadingDialog).dismiss()
                val context: Context = payload as NotificationSettingsActivity
                val ok = context.getString(R.string.ACTION_OK)
                AppUtils.showErrorDialog(context, error, null, ok, null, null)
            }
            24 -> {
                (target as LoadingDialog).dismiss()
                val context: Context = payload as ForgotPasswordActivity
                val ok = context.getString(R.string.ACTION_OK)
                AppUtils.showErrorDialog(context, error, null, ok, null, null)
            }
            else -> {
                (target as LoadingDialog).dismiss()
                // For kind 25, the error dialog gets a DialogCallback built from 4 and the sign-up
                // fragment.
                val fragment: Fragment = payload as SignUpFragment
                val activity = fragment.requireActivity()
                val ok = fragment.getString(R.string.ACTION_OK)
                AppUtils.showErrorDialog(activity, error, null, ok, null, DialogCallback(4, fragment))
            }
        }
    }

    /**
     * Reached from invoke for kind 26 and every kind not matched earlier. Both branches store the
     * driver in RideSession only while dataRef still yields a listener. They differ only in the
     * shape of the callback held in payload.
     */
    fun onDriverReady(driver: Driver, status: DriverStatus?) {
        when (kind) {
            26 -> {
                // The driver is stored only while the session listener is still referenced. The
                // callback runs either way.
                if (((target as ScreenReference).dataRef.get() as HomeScreen?) != null) {
                    RideSession.driver = driver
                }
                (payload as (DriverStatus?) -> Unit).invoke(status)
            }
            else -> {
                // The same check as kind 26, but this callback takes no argument, so the status is
                // not passed on.
                if (((target as ScreenReference).dataRef.get() as HomeScreen?) != null) {
                    RideSession.driver = driver
                }
                (payload as () -> Unit).invoke()
            }
        }
    }

    /**
     * Both arguments arrive untyped and each branch casts them for its kind. Every branch returns
     * Unit.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val unit = Unit
        when (kind) {
            // target holds the last position and payload consumes deltas. With a last position of
            // 10 and a new value of 14, consume gets 4. If it reports 3, the stored position
            // becomes 13.
            0 -> {
                val value = (first as Number).toFloat()
                (second as Number).toFloat()
                val previous = target as Ref.FloatRef
                val last = previous.element
                previous.element = (payload as ScrollConsumer).consume(value - last) + last
                return unit
            }
            // first holds the server-level parameters and second the freshly loaded territories.
            // target is an optional territory id and payload the completion callback.
            7 -> {
                val regionalParameters = first as RegionalParameters
                val territories = second as ArrayList<TerritoryParameters>
                // The saved selection is read before the territory list is replaced. A missing or
                // unparseable saved value leaves nothing to restore.
                val savedTerritory = (AppParameters.storage as PreferencesStorage).prefs
                    .getString("app_current_territory_parameters", null)
                val currentTerritory: TerritoryParameters? = if (savedTerritory != null) {
                    try {
                        TerritoryParameters(JSONObject(savedTerritory))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        null
                    }
                } else {
                    null
                }
                AppParameters.config = regionalParameters
                val preferences = (AppParameters.storage as PreferencesStorage).prefs
                // The stored parameters are first cleared and then overwritten, so the key ends up
                // holding the new JSON.
                preferences.edit().putString("app_server_parameters", null).apply()
                preferences.edit().putString("app_server_parameters", regionalParameters.json.toString()).apply()
                AppParameters.territories.clear()
                AppParameters.territories = territories
                // The selection is re-applied by key after the list is replaced, because the old
                // objects are gone.
                AppParameters.selectTerritory(currentTerritory?.key)
                // For example, with a saved key A, a loaded list [A, B] and a target of B, the
                // list becomes [B] and B is selected below.
                val territoryId = target as String?
                if (territoryId != null) {
                    // Keep only the requested territory.
                    val matching = ArrayList<TerritoryParameters>()
                    for (territory in AppParameters.territories) {
                        if (territory.key == territoryId) {
                            matching.add(territory)
                        }
                    }
                    // The list is cut to its first match; when no territory has this id, the
                    // loaded list is kept as it is.
                    if (matching.isNotEmpty()) {
                        AppParameters.territories = arrayListOf(matching.first())
                    }
                }
                // A single remaining territory is selected whatever the earlier saved selection
                // was.
                if (AppParameters.territories.size == 1) {
                    AppParameters.selectTerritory(AppParameters.territories.first().key)
                }
                (payload as () -> Unit).invoke()
                return unit
            }
            // first is the message and second the numeric code. They are passed to showError in
            // the reverse order.
            8, 10, 11, 12, 13, 14, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25 -> {
                val error = first as String
                showError((second as Number).toInt(), error)
                return unit
            }
            // Both coordinates are set before the edited editor is handed to the payload callback.
            9 -> {
                val latitude = (first as Number).toDouble()
                val longitude = (second as Number).toDouble()
                val editor = target as LocationEditor
                editor.location().latitude = latitude
                editor.location().longitude = longitude
                (payload as (LocationEditor) -> Unit).invoke(editor)
                return unit
            }
            // Both arguments are cast only as a type check, and their values are not used. target
            // is the rated ride and payload the rating screen.
            15 -> {
                first as String
                second as Boolean
                val storage = StorageProvider.preferences()
                val ride = target as Ride
                val rideId = ride.id
                // The ride id is removed from the stored list and the rest is written back as a
                // JSON array, so [12, 15, 20] minus 15 becomes [12, 20].
                val rides = storage.shownRidesToRate
                rides.remove(rideId)
                val array = JSONArray()
                for (number in rides) {
                    array.put(number)
                }
                storage.prefs.edit().putString("shown_ride_to_rate", array.toString()).apply()
                val ratingFragment = payload as RatingFragment
                // The fragment is told about the rating first, and then the rated booking is
                // cleared from the ride store.
                ratingFragment.onRideRated(ride)
                RideSession.rideStore().clearRatedBooking(ride)
                return unit
            }
            26 -> {
                // onDriverReady branches on kind again, which is how kind 26 gets its
                // status-taking callback.
                onDriverReady(first as Driver, second as DriverStatus?)
                return unit
            }
            else -> {
                // Every other kind, including any not handled above, is treated as a driver-ready
                // callback without a status.
                onDriverReady(first as Driver, second as DriverStatus?)
                return unit
            }
        }
    }
}
