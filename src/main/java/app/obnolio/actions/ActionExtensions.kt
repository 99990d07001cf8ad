package app.obnolio.actions

import app.booking.ApiClient
import app.booking.HttpMethod
import app.model.Customer
import app.payment.widget.PaymentWidget
import app.tracking.AnalyticsTracker
import org.json.JSONObject

/**
 * A REST call on [path] (e.g. "customers/42/contacts/") whose [body] is sent as the request's JSON
 * body; the answer goes to [callback], a failure to [handler].
 */
internal fun ApiClient.send(
    method: HttpMethod,
    path: String,
    query: HashMap<String, Any?>?,
    body: HashMap<String, *>,
    callback: (Any?) -> Unit,
    handler: (String, Int, JSONObject?) -> Unit,
) = request(method, path, query, HashMap<String, Any?>(body), callback = callback, handler = handler)

/** The number typed in the phone widget, with its country code. */
internal fun PaymentWidget.readFullNumber(): String = PaymentWidget.readFullNumber(this)

/** The customer's phone number, as the account rows pass it on. */
internal val Customer.phoneNumber: String
    get() = phone

/** Whether the customer accepted marketing messages ("opt_in_market" of the customer's JSON). */
internal val Customer.optInMarket: Boolean
    get() = json.optBoolean("opt_in_market")

/** Sends a click event: the screen ([sender]) and the clicked element's tag ([data]). */
internal fun AnalyticsTracker.trackClickSimple(sender: String, data: String) =
    AnalyticsTracker.trackClickSimple(this, sender, data)

/** Sends the appear event of the screen named [event]. */
internal fun AnalyticsTracker.trackAppearEvent(event: String) = AnalyticsTracker.trackAppearEvent(this, event)
