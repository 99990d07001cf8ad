/*
 * Routes one three-argument callback to screen-specific result handling, choosing the branch by
 * the integer variant set at construction. invoke sends variants 9 and 10 to onBookingsResult with
 * a results map, a bookings list and an optional message. Every other variant goes to onError with
 * a message, a numeric code and optional JSON. value and secondary are cast to different types per
 * variant, so a variant paired with objects of the wrong type fails with a ClassCastException at
 * the first cast.
 */
package app.compose2

import H.*
import H.M0_2
import H.Q0_2
import H.g0_2
import android.content.Context
import android.os.Handler
import android.text.Spannable
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.Q_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.cache.bridge.SessionManager
import app.credits.CreditsListener
import app.resources.AppUtils
import app.holder.MultiStateHolder
import app.model.Booking2
import app.navigation.ProfileCreator
import app.request.FailureNotifier
import app.runtime.BaseDialog
import app.screen.Destinations
import text.StringFormatter
import app.ui.style.AndroidUtils
import com.google.android.material.textfield.TextInputLayout
import io.ralbetia.padamvx.bookingvalidation.FreeRideActivity
import io.ralbetia.padamvx.payment.velbebex.VelbeBexActivity
import io.ralbetia.padamvx.userinfo.account.edituserinfo.EditUserInfoActivity
import io.ralbetia.padamvx.userinfo.account.managedata.ManageUserDataActivity
import io.ralbetia.padamvx.userinfo.reset_password.ResetPasswordActivity
import kotlin.jvm.internal.Lambda
import org.json.JSONObject
import app.compose2.p_2
import app.flow.e0_2
import app.flow.a
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap

/**
 * Three-argument callback whose behaviour is chosen by [variant]; [value] and [secondary]
 * hold the objects captured for that variant.
 */
class ResultDispatcher(val value: Any?, val variant: Int, val secondary: Any?) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {

    /**
     * Field errors are read as the first string of the JSON array under each field key. A missing
     * key sets that layout's error to null, clearing any earlier message, and a null json skips
     * all field updates.
     */
    fun onError(code: Int, error: String, json: JSONObject?) {
        // Variants not listed here, including 9 and 10 if onError is called directly, reach the
        // else branch and must carry a SessionManager and a CreditsListener.
        when (variant) {
            13 -> {
                // Variants 11 to 15 each dismiss the dialog held in value before setting field
                // errors or showing anything.
                value as BaseDialog
                value.dismiss()
                secondary as ResetPasswordActivity
                // With json null, both password layouts keep whatever error they already had.
                json?.let {
                    (secondary.findCachedView(2131297609) as TextInputLayout).error =
                        if (it.has("password")) it.getJSONArray("password").getString(0) else null
                    (secondary.findCachedView(2131297603) as TextInputLayout).error =
                        if (it.has("confirmation_password")) it.getJSONArray("confirmation_password").getString(0) else null
                }
                // A token error replaces the generic message.
                val token = json?.let {
                    // For example, {"token":["expired"]} yields "expired". JSON without a token
                    // key, or a null json, falls back to error through the elvis.
                    if (it.has("token")) it.getJSONArray("token").getString(0) else null
                } ?: error
                AppUtils.showErrorDialog(secondary, token, null, secondary.getString(2131886166), null, null)
            }
            12 -> {
                value as BaseDialog
                value.dismiss()
                // The activity serves as both the dialog context and the source of the button
                // string.
                val context: Context = secondary as ManageUserDataActivity
                AppUtils.showErrorDialog(context, error, null, context.getString(2131886166), null, null).show()
            }
            14 -> {
                (value as BaseDialog).dismiss()
                secondary as MultiStateHolder
                // secondary.view is cast to a non-null View for each lookup, so a holder whose
                // view is null throws here when json is present.
                json?.let {
                    (secondary.view as View).findViewById<TextInputLayout>(2131297604).error =
                        if (it.has("email")) it.getJSONArray("email").getString(0) else null
                    (secondary.view as View).findViewById<TextInputLayout>(2131297609).error =
                        if (it.has("password")) it.getJSONArray("password").getString(0) else null
                }
                // The holder still receives the raw error string, even when field errors were also
                // set above.
                secondary.showError(error)
            }
            15 -> {
                (value as BaseDialog).dismiss()
                secondary as android.support.v4.media.b_2
                // c is called with json before the null check, so it also runs when json is null.
                secondary.c(json)
                json?.let {
                    (secondary.d as View).findViewById<TextInputLayout>(2131297604).error = android.support.v4.media.b_2.b(it, "email")
                    (secondary.d as View).findViewById<TextInputLayout>(2131297609).error = android.support.v4.media.b_2.b(it, "password")
                    (secondary.d as View).findViewById<TextInputLayout>(2131297603).error = android.support.v4.media.b_2.b(it, "confirmation_password")
                    (secondary.d as View).findViewById<TextInputLayout>(2131297605).error = android.support.v4.media.b_2.b(it, "first_name")
                    (secondary.d as View).findViewById<TextInputLayout>(2131297607).error = android.support.v4.media.b_2.b(it, "last_name")
                    // The phone field is restyled only when b returns a non-null message for
                    // phone_number. Otherwise that field is left untouched.
                    android.support.v4.media.b_2.b(it, "phone_number")?.let { phoneError ->
                        // Put the phone number field into its error state and show the message below it.
                        val phoneView = secondary.e as androidx.appcompat.widget.v_2
                        phoneView.f = true
                        val view: View = (phoneView.c as View).findViewById<ConstraintLayout>(2131296767)
                        val context = phoneView.g_3 as Context
                        // The background, the two text colours and the helper text are all applied
                        // through phoneView.c's view, using phoneView.g_3 as the context.
                        view.background = compat.ColorResolver.getDrawable(context, 2131166057)
                        (phoneView.c as View).findViewById<TextView>(2131297776)
                            .setTextColor(context.resources.getColor(2131034890))
                        (phoneView.c as View).findViewById<TextView>(2131297762).text = phoneError
                        (phoneView.c as View).findViewById<TextView>(2131297762)
                            .setTextColor(context.resources.getColor(2131034890))
                        val helperView = (phoneView.c as View).findViewById<TextView>(2131297762)
                        h3.b_2.n0(helperView)
                    }
                }
                // Unlike the other branches, the dialog context comes from secondary.b rather than
                // secondary itself.
                val context = secondary.b as Context
                AppUtils.showErrorDialog(context, error, null, context.getString(2131886166), null, null)
            }
            11 -> {
                (value as BaseDialog).dismiss()
                secondary as EditUserInfoActivity
                json?.let {
                    (secondary.findCachedView(2131297604) as TextInputLayout).error = if (it.has("email")) it.getJSONArray("email").getString(0) else null
                    (secondary.findCachedView(2131297605) as TextInputLayout).error = if (it.has("first_name")) it.getJSONArray("first_name").getString(0) else null
                    (secondary.findCachedView(2131297607) as TextInputLayout).error = if (it.has("last_name")) it.getJSONArray("last_name").getString(0) else null
                }
                AppUtils.showErrorDialog(secondary, error, null, secondary.getString(2131886166), null, null)
            }
            // No dialog is dismissed here. The callback, message, code and json are wrapped in a
            // FailureNotifier and posted, so it runs later on the Handler's thread rather than
            // inline.
            8 -> (value as Handler).post(FailureNotifier(secondary as Function3<String, Int, JSONObject?, Unit>, error, code, json))
            else -> {
                (value as SessionManager).logout(true)
                (secondary as CreditsListener).onResult(true, error, code, json)
            }
        }
    }

    /**
     * Variant 9 serves FreeRideActivity and every other variant VelbeBexActivity. The two branches
     * are otherwise identical.
     */
    fun onBookingsResult(results: HashMap<String, Any?>, bookings: ArrayList<Any?>, errorMessage: String?) {
        // Worked cases: {a:true} shows the single-success message and opens the detail screen.
        // {a:true,b:false} shows no message and opens the list. {a:false} shows the error dialog.
        when (variant) {
            9 -> {
                value as BaseDialog
                value.dismiss()
                secondary as FreeRideActivity
                // One true value is enough to count as success. A success message is shown only
                // when no value is false.
                if (results.values.contains(true)) {
                    if (!results.containsValue(false)) {
                        val message = if (results.size > 1) {
                            // With three all-true entries, the format string receives 3.
                            StringFormatter.format(secondary.getString(2131886296), results.size)
                        } else {
                            secondary.getString(2131886269)
                        }
                        AndroidUtils.showMessage(secondary, message)
                    }
                    // The count comes from results, not bookings. In this branch a size of 1 means
                    // the single entry is true, since at least one value is true.
                    if (results.size == 1) {
                        val booking = R7.n_2.H0(bookings) as app.model.Booking
                        ProfileCreator.open(secondary, Destinations.bookingDetail, HashMap<String, Any?>().apply {
                            // The booking travels as its JSON string, together with a true funnel
                            // flag.
                            put("extra-booking", booking.json.toString())
                            put("extra-from-booking-funnel", true)
                        })
                    } else {
                        ProfileCreator.open(secondary, Destinations.bookingsList, HashMap<String, Any?>().apply {
                            // The whole map is passed on, including any false entries.
                            put("extra-bookings-list", results)
                        })
                    }
                } else {
                    // A null errorMessage falls back to the default string resource.
                    val message = errorMessage ?: secondary.getString(2131886299)
                    AppUtils.showErrorDialog(secondary, message, null, secondary.getString(2131886166), null, null)
                }
            }
            else -> {
                value as BaseDialog
                value.dismiss()
                secondary as VelbeBexActivity
                if (results.values.contains(true)) {
                    // The same rules apply here, for example, three true entries give a formatted
                    // message with 3.
                    if (!results.containsValue(false)) {
                        val message = if (results.size > 1) {
                            StringFormatter.format(secondary.getString(2131886296), results.size)
                        } else {
                            secondary.getString(2131886269)
                        }
                        AndroidUtils.showMessage(secondary, message)
                    }
                    if (results.size == 1) {
                        val booking = R7.n_2.H0(bookings) as app.model.Booking
                        ProfileCreator.open(secondary, Destinations.bookingDetail, HashMap<String, Any?>().apply {
                            put("extra-booking", booking.json.toString())
                            put("extra-from-booking-funnel", true)
                        })
                    } else {
                        // A mixed map such as {a:true,b:false,c:true} opens the list without any
                        // message.
                        ProfileCreator.open(secondary, Destinations.bookingsList, HashMap<String, Any?>().apply {
                            put("extra-bookings-list", results)
                        })
                    }
                } else {
                    // As in variant 9, only a map with no true value reaches this dialog.
                    val message = errorMessage ?: secondary.getString(2131886299)
                    AppUtils.showErrorDialog(secondary, message, null, secondary.getString(2131886166), null, null)
                }
            }
        }
    }

    /**
     * Variants 1, 2, 5 and 6 return a modifier result, 0 returns a transition value, and 3, 4, 7,
     * 9 and 10 return Unit. Any other variant falls through to onError.
     * The Compose variants (0 to 7) run in ResultDispatcherMoved.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            // Both variants share one path, and onBookingsResult then tells them apart.
            9, 10 -> {
                // A caller passing arguments of other types gets a ClassCastException here.
                onBookingsResult(p1 as HashMap<String, Any?>, p2 as ArrayList<Any?>, p3 as String?)
                // Returning early keeps these variants from also reaching onError.
                return Unit
            }
        }
        // The order is swapped: p1 is the message and p2 the code. Casting through Number accepts
        // any numeric box, such as Int or Long.
        onError((p2 as Number).toInt(), p1 as String, p3 as JSONObject?)
        // Every path through invoke returns Unit.
        return Unit
    }
}
