package api.response

import H.*
import H.N0_2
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
     * Kinds 10 to 25 dismiss the loading dialog first and then show the message through the
     * payload host. Kind 8 shows no dialog. Kind 25 ends in the else branch.
     */
    fun showError(code: Int, error: String) {
        when (kind) {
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
                val controller = target as BookingController
                (payload as LoadingDialog).dismiss()
                // Only code 745 gets a titled dialog with a close action and a callback bound to
                // the controller. Every other code gets the plain dialog.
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
            // Here the loading dialog may be null, and nothing is shown once the fragment has no
            // context.
            14 -> {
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
                // A detached fragment has no activity, so the error is dropped instead of shown;
                // kinds 17 and 18 do the same.
                val activity = fragment.activity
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
                // requireActivity throws when the fragment is detached, unlike the null checks of
                // kinds 14 and 16 to 18.
                val activity = fragment.requireActivity()
                val ok = fragment.getString(R.string.ACTION_OK)
                AppUtils.showErrorDialog(activity, error, null, ok, null, null)
            }
            22 -> {
                (target as LoadingDialog).dismiss()
                val context: Context = payload as ManageUserDataActivity
                val ok = context.getString(R.string.ACTION_OK)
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
                // This branch covers kind 25 and any kind not listed above, and its cast assumes a
                // SignUpFragment payload.
                val fragment: Fragment = payload as SignUpFragment
                val activity = fragment.requireActivity()
                val ok = fragment.getString(R.string.ACTION_OK)
                AppUtils.showErrorDialog(activity, error, null, ok, null, DialogCallback(4, fragment))
            }
        }
    }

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
                if (((target as ScreenReference).dataRef.get() as HomeScreen?) != null) {
                    RideSession.driver = driver
                }
                (payload as () -> Unit).invoke()
            }
        }
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        val unit = Unit
        when (kind) {
            0 -> {
                val value = (first as Number).toFloat()
                (second as Number).toFloat()
                val previous = target as Ref.FloatRef
                val last = previous.element
                // target holds the last position already passed on; only the change since then
                // goes to consume, and the stored value moves by what was consumed. Example:
                // stored 10, value 25, so delta 15; if 6 is consumed the stored value becomes 16
                // and the next delta is measured from 16.
                previous.element = (payload as ScrollConsumer).consume(value - last) + last
                return unit
            }
            1 -> {
                val composer = first as H.k_2
                (second as Number).toInt()
                val composerImpl = composer as H.x_2
                composerImpl.O(2083456794)
                val values = target as Array<H.p0_2>
                val parentScope = payload as J.e_2
                composerImpl.O(680852469)
                val emptyMap = L.c_2.q
                val builder = L.e_2(emptyMap)
                // Every O(...) call in this loop is closed by a p(false) in the same branch, so
                // the two calls after the loop close only the two groups opened before it.
                for (value in values) {
                    val canOverride = value.c
                    val local = value.a
                    // Values that may not override keep the parent's entry.
                    if (!canOverride) {
                        if ((parentScope as L.c_2).containsKey(local)) {
                            composerImpl.O(1447932088)
                            composerImpl.p(false)
                            continue
                        }
                    }
                    composerImpl.O(1447931884)
                    // Entries that may override are always put, even when the parent already holds
                    // the key.
                    builder.put(local, local.a(value.b, composerImpl))
                    composerImpl.p(false)
                }
                val result = builder.a()
                composerImpl.p(false)
                composerImpl.p(false)
                return result
            }
            // Kind 6 has no branch of its own in the composer overload and runs its else branch.
            2, 3, 4, 5, 6 -> {
                invoke(first as H.k_2, (second as Number).toInt())
                return unit
            }
            7 -> {
                val regionalParameters = first as RegionalParameters
                val territories = second as ArrayList<TerritoryParameters>
                // The saved territory is read before the parameters are rewritten. Malformed JSON
                // is logged and treated as no saved territory, so selectTerritory gets null.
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
                preferences.edit().putString("app_server_parameters", null).apply()
                preferences.edit().putString("app_server_parameters", regionalParameters.json.toString()).apply()
                AppParameters.territories.clear()
                AppParameters.territories = territories
                // The selection is re-applied by id after the list is replaced, because the old
                // objects are gone.
                AppParameters.selectTerritory(currentTerritory?.id)
                val territoryId = target as String?
                if (territoryId != null) {
                    // Keep only the requested territory.
                    val matching = ArrayList<TerritoryParameters>()
                    for (territory in AppParameters.territories) {
                        if (territory.id == territoryId) {
                            matching.add(territory)
                        }
                    }
                    // The list is cut to its first match; first() throws NoSuchElementException
                    // when no territory has this id, so territoryId must be one of the loaded ids.
                    AppParameters.territories = arrayListOf(matching.first())
                }
                // A lone territory is always selected, replacing whatever the saved selection
                // restored.
                if (AppParameters.territories.size == 1) {
                    AppParameters.selectTerritory(AppParameters.territories.first().id)
                }
                (payload as () -> Unit).invoke()
                return unit
            }
            // first is the message and second the numeric code.
            8, 10, 11, 12, 13, 14, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25 -> {
                val error = first as String
                showError((second as Number).toInt(), error)
                return unit
            }
            9 -> {
                val latitude = (first as Number).toDouble()
                val longitude = (second as Number).toDouble()
                val editor = target as LocationEditor
                // The location is changed in place, and the callback receives the same editor it
                // was read from.
                editor.location().latitude = latitude
                editor.location().longitude = longitude
                (payload as (LocationEditor) -> Unit).invoke(editor)
                return unit
            }
            15 -> {
                first as String
                second as Boolean
                val storage = StorageProvider.preferences()
                val ride = target as Ride
                val rideId = ride.id
                // The rated ride's id is dropped from the stored list, and the whole remaining
                // list is written back as a JSON array before the fragment and ride store are
                // told.
                val rides = storage.shownRidesToRate
                rides.remove(rideId)
                val array = JSONArray()
                for (number in rides) {
                    array.put(number)
                }
                storage.prefs.edit().putString("shown_ride_to_rate", array.toString()).apply()
                val ratingFragment = payload as RatingFragment
                ratingFragment.onRideRated(ride)
                RideSession.rideStore().clearRatedBooking(ride)
                return unit
            }
            26 -> {
                onDriverReady(first as Driver, second as DriverStatus?)
                return unit
            }
            else -> {
                onDriverReady(first as Driver, second as DriverStatus?)
                return unit
            }
        }
    }

    /**
     * Kinds 2 to 6 share the same skip test: masking changed with 0xb must leave exactly 2. For
     * example, 2 and 6 pass the test, while 3 and 0 never skip.
     */
    fun invoke(composer: H.k_2, changed: Int) {
        val zero = 0
        when (kind) {
            2 -> {
                // Skip when nothing changed and the composer allows skipping.
                if (((changed and 0xb) xor 2) == 0) {
                    val composerImpl = composer as H.x_2
                    if (composerImpl.w()) {
                        composerImpl.J()
                        return
                    }
                }
                val content = target as (Any?, Any?, H.k_2, Int) -> Any?
                val layout = payload as c0.Y_2
                content.invoke(layout.e.g, layout.e.h, composer, zero)
            }
            3 -> {
                if (((changed and 0xb) xor 2) == 0) {
                    val composerImpl = composer as H.x_2
                    if (composerImpl.w()) {
                        composerImpl.J()
                        return
                    }
                }
                kotlinx.coroutines.C_2.h(target as c0.V_2, payload as Map<*, *>, composer, 64, 0)
            }
            4 -> {
                if (((changed and 0xb) xor 2) == 0) {
                    val composerImpl = composer as H.x_2
                    if (composerImpl.w()) {
                        composerImpl.J()
                        return
                    }
                }
                F2.e_2.E(target as String, payload as String, composer)
            }
            5 -> {
                if (((changed and 0xb) xor 2) == 0) {
                    val composerImpl = composer as H.x_2
                    if (composerImpl.w()) {
                        composerImpl.J()
                        return
                    }
                }
                E.d0_2.a(x0.b_2.a, E.K_2(target as H.g0_2, 7, payload as Array<Any?>), null, null, null, null, 0L, 0L, null,
                    composer, 0, 508)
            }
            else -> {
                if (((changed and 0xb) xor 2) == 0) {
                    val composerImpl = composer as H.x_2
                    if (composerImpl.w()) {
                        composerImpl.J()
                        return
                    }
                }
                val semanticsModifier = u3.a_2.N(T.j_2.c, false, z0.f_2.c)
                val host = target as z0.l_2
                val sizeCallback = z0.c_2(host, 1)
                val modifier = C8.t_2.g(semanticsModifier.p(app.compose.H_2(sizeCallback)),
                    if (host.N1.value as Boolean) 1.0f else 0.0f)
                val content = e0.d_2.v(composer, -819900793, ContentLambda(12, payload as N0_2))
                val composerImpl = composer as H.x_2
                composerImpl.O(1560114586)
                val measurePolicy = z0.h_2.a
                composerImpl.O(1376089335)
                val density = composerImpl.i(androidx.compose.ui.platform.Q_2.e) as y0.b_2
                val layoutDirection = composerImpl.i(androidx.compose.ui.platform.Q_2.i) as y0.i_2
                val factory = j0.b_2.b
                val materialized = u3.a_2.M(modifier)
                // This check and the open, apply and close calls below must keep their order,
                // since each H.z_2.F call writes into the node opened just before.
                if (composerImpl.a !is H.e_2) {
                    H.z_2.z()
                }
                composerImpl.Q()
                if (composerImpl.I) {
                    composerImpl.j(factory)
                } else {
                    composerImpl.Z()
                }
                composerImpl.w = false
                H.z_2.F(composer, measurePolicy, j0.b_2.e)
                H.z_2.F(composer, density, j0.b_2.d)
                H.z_2.F(composer, layoutDirection, j0.b_2.f)
                composerImpl.o()
                materialized.invoke(H.E0_2(composer), composer, zero)
                composerImpl.O(2058660585)
                content.invoke(composer, 6)
                n6.c_2.u(composerImpl, false, true, false, false)
            }
        }
    }
}
