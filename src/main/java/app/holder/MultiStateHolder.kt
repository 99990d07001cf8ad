package app.holder

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import app.credits.FormElementConfig
import app.functions.BinaryAction
import app.account3.Analytics
import app.functions.Callback
import app.obnolio.actions.DispatchingClickListener
import app.payment.SetupIntentConfirmLambda
import app.model.CardPaymentRequest
import app.core.AppContext
import app.account.LoginType
import app.cache.bridge.TokenHandler
import app.compose2.ResultDispatcher
import app.ride.ui.CallbackHandler
import app.cache.bridge.SearchStep
import app.home.map.HomeMapListener
import app.model.NavNode
import app.payment.actions.MapNodeClickListener
import app.tracking.AnalyticsNames
import app.ui.handlers.CalendarState
import datetime.picker.DatePickerListener
import app.resources.AppUtils
import io.ralbetia.padamvx.R
import java.net.URI
import kotlin.reflect.KMutableProperty0
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ui.agreement.ToggleClickListener
import ui.signin.SignInDialog

/**
 * Holder shared by several roles; [kind] tells which one and what its five slots hold:
 * 18 an HTTP request being built (primary the url, quaternary/headers the header builder),
 * 1 a parsed Sentry DSN (primary the server uri, secondary the project id, tertiary the secret key,
 * quaternary the public key), 2 the sign-in form (instance/view the form view), 3 the card form
 * (secondary/tertiary/quaternary the number, expiration and security-code fields), 4 an account
 * settings row (quaternary the settings screen, quinary the row view), 14 an agreement row of a
 * form (primary the context, secondary the form element, tertiary the form listener, quaternary the
 * row view, quinary the element's value reference), 6 the change-date panel (quaternary the date
 * shown, quinary its calendar), 5 a stop's panel on the home map (secondary the stop, tertiary the
 * home, quinary the event).
 */
class MultiStateHolder {
    @JvmField val kind: Int
    @JvmField var primary: Any? = null
    @JvmField var secondary: Any? = null
    @JvmField var tertiary: Any? = null
    @JvmField var quaternary: Any? = null
    @JvmField var quinary: Any? = null
    @JvmField var extra: Any? = null
    @JvmField var headers: Any? = null
    @JvmField var instance: Any? = null
    @JvmField var view: Any? = null

    /** A request builder (kind 18): headers start empty, the url is set with [setUrl]. */
    constructor(kind: Int, flags: Int) {
        this.kind = kind
        headers = app.headers.Headers()
        quaternary = headers
    }

    fun setUrl(url: String) {
        primary = url
    }

    /** Parses a DSN of the form scheme://publicKey[:secretKey]@host[:port]/[path/]projectId. */
    constructor(dsn: String) {
        kind = 1
        val uri = URI(dsn).normalize()
        val keys = (uri.userInfo ?: throw IllegalArgumentException("Invalid DSN: No public key provided.")).split(":")
        quaternary = keys[0]
        tertiary = if (keys.size > 1) keys[1] else null
        val path = uri.path.trimEnd('/')
        val projectId = path.substring(path.lastIndexOf('/') + 1)
        if (projectId.isEmpty()) throw IllegalArgumentException("Invalid DSN: A Project Id is required.")
        secondary = projectId
        primary = URI(uri.scheme, null, uri.host, uri.port, path.substring(0, path.lastIndexOf('/') + 1) + "api/" + projectId, null, null)
    }

    /** The sign-in form, inflated into [layout] of the dialog. */
    constructor(context: Context, layout: LinearLayout, dialog: SignInDialog) {
        kind = 2
        primary = context
        tertiary = dialog
        val form = LayoutInflater.from(context).inflate(R.layout.view_sign_in_form, layout, false)
        layout.removeAllViews()
        layout.addView(form)
        instance = form
        view = form
        form.findViewById<TextView>(R.id.btn_sign_in).setOnClickListener { signIn() }
        // The link to the sign-up panel carries the typed email and password over.
        form.findViewById<TextView>(R.id.tv_create_account).setOnClickListener {
            dialog.onConnected(form.findViewById<EditText>(R.id.tied_email).text.toString(),
                form.findViewById<EditText>(R.id.tied_password).text.toString(), null)
        }
        form.findViewById<TextView>(R.id.tv_forgot_password).setOnClickListener { dialog.requestSignIn() }
    }

    /**
     * Signs in with the typed email and password: the token is stored and the profile fetched, then
     * the dialog is told through the sign-up panel's success path; a failure shows on the form.
     */
    fun signIn() {
        val form = view as View
        val loading = AppUtils.showLoadingDialog(primary as Context)
        val failure = ResultDispatcher(loading, 14, this)
        val onToken = TokenHandler(Analytics.getSessionManager(),
            CallbackHandler(loading, (tertiary as SignInDialog).signUpView, 19), failure, 0)
        Analytics.getApiClient().signIn(LoginType.EMAIL,
            form.findViewById<EditText>(R.id.tied_email).text.toString().trim(),
            form.findViewById<EditText>(R.id.tied_password).text.toString(),
            { token -> onToken(token as String) }, { message, code, json -> failure(message, code, json) })
    }

    /** Shows a sign-in failure message over the form. */
    fun showError(error: String) {
        val context = primary as Context
        AppUtils.showErrorDialog(context, error, null, context.getString(R.string.ACTION_OK), null, null)
    }

    /** The card form over its three fields. */
    constructor(context: Context, cardNumber: EditText, expiration: EditText, securityCode: EditText) {
        kind = 3
        primary = context
        secondary = cardNumber
        tertiary = expiration
        quaternary = securityCode
    }

    /**
     * Sends the card typed in the form (number without spaces, expiration as MM/YY) to the payment
     * provider as a new payment method.
     */
    fun submitPaymentForm(success: Callback, failure: BinaryAction) {
        val number = (secondary as EditText).text.toString().replace(" ", "")
        val expiration = (tertiary as EditText).text.toString().split("/")
        val cvc = (quaternary as EditText).text.toString()
        // Expiry is month then year joined with no separator, as the card payment takes it.
        val request = CardPaymentRequest(number, expiration[0].trim() + expiration.getOrElse(1) { "" }.trim(), cvc)
        val handler = AppContext.getInstance().stripeHandler
        // Kind 0 confirms a setup intent: the card is saved to the wallet, nothing is charged.
        Analytics.getPaymentProcessor().runPayment(SetupIntentConfirmLambda(handler, request, success, failure, 0), failure)
    }

    /** A row of the account settings screen: icon and label, opening the screen that [tag] names. */
    constructor(context: Context, layout: ConstraintLayout, tag: String, icon: Drawable?, label: String, section: Any?) {
        kind = 4
        primary = context
        quaternary = section
        val row = LayoutInflater.from(context).inflate(R.layout.view_edit_info_row, layout, false)
        row.tag = tag
        row.findViewById<ImageView>(R.id.iv_edit_info_row_icon).setImageDrawable(icon)
        row.findViewById<TextView>(R.id.tv_edit_info_row_label).text = label
        row.setOnClickListener(DispatchingClickListener(14, this))
        layout.removeAllViews()
        layout.addView(row)
        quinary = row
    }

    /** An agreement row of a form: checkbox and label; the value goes to the element's reference. */
    constructor(context: Context, layout: ConstraintLayout, formular: FormElementConfig, listener: Any?) {
        kind = 14
        primary = context
        secondary = formular
        tertiary = listener
        // An agreement element (a LIST) keeps its value reference in the last slot, its text in the style.
        quinary = formular.validator ?: formular.formatter
        val row = LayoutInflater.from(context).inflate(R.layout.view_agreement_row, layout, false)
        row.findViewById<TextView>(R.id.tv_agreement_label).text = formular.label ?: formular.style?.value as String?
        // The box starts as the element's value (true when agreed).
        row.findViewById<AppCompatCheckBox>(R.id.agreeCheckbox).isChecked = (quinary as KMutableProperty0<*>?)?.get() == true
        row.findViewById<AppCompatCheckBox>(R.id.agreeCheckbox).setOnClickListener(ToggleClickListener(this, 0))
        row.findViewById<TextView>(R.id.tv_agreement_label).setOnClickListener(ToggleClickListener(this, 1))
        // The form's list adds the row to the layout itself.
        quaternary = row
    }

    /**
     * A stop's panel on the home map (kind 5): the stop's name and the actions of [MapNodeClickListener]
     * (0 drop-off here, 1 pickup here, 2 the camera to the stop, 3 close) over the stop (secondary) and
     * the home (tertiary), tracked under the stop card's view event (quinary).
     */
    constructor(context: Context, layout: ViewGroup, node: NavNode, home: HomeMapListener) {
        kind = 5
        primary = context
        secondary = node
        tertiary = home
        quinary = AnalyticsNames.viewEventKey(6)
        val panel = LayoutInflater.from(context).inflate(R.layout.view_node_panel, layout, false)
        layout.removeAllViews()
        layout.addView(panel)
        view = panel
        panel.findViewById<TextView>(R.id.tv_node_panel_name).text = node.name
        val search = Analytics.getSearchController()
        listOf(R.id.btn_node_dropoff, R.id.btn_node_pickup, R.id.btn_node_focus, R.id.btn_node_close).forEachIndexed { action, id ->
            val listener = MapNodeClickListener(this, action)
            panel.findViewById<View>(id).setOnClickListener {
                listener.onClick(it)
                // Pickup and drop-off tell the step while the stop is still selected, and clear it
                // afterwards: the home is told the step again.
                if (search.step == SearchStep.NODE_SELECTION && search.selectedNode == null) search.notifyStep()
            }
        }
    }

    /**
     * The change-date panel: shows the booking's date until another day is picked in its calendar
     * (the home date picker's, quinary), which hands each tapped day to [datePickerListener].
     */
    constructor(activityContext: Context, view: ViewGroup, pickupDate: Date, datePickerListener: DatePickerListener) {
        kind = 6
        primary = activityContext
        secondary = pickupDate
        tertiary = datePickerListener
        val panel = LayoutInflater.from(activityContext).inflate(R.layout.view_change_date_panel, view, false)
        view.removeAllViews()
        view.addView(panel)
        this.view = panel
        showDate(pickupDate)
        quinary = CalendarState(activityContext, panel, listOf(pickupDate), datePickerListener).apply { render() }
    }

    fun showDate(date: Date) {
        quaternary = date
        (view as View).findViewById<TextView>(R.id.tv_change_date_value).text =
            SimpleDateFormat("EEEE d MMMM yyyy", Locale.getDefault()).format(date)
    }

    /** Back to the booking's own date. */
    fun reset() {
        showDate(secondary as Date)
    }
}
