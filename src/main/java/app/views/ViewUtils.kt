package app.views

import app.booking.HttpMethod
import app.network.RequestSender
import app.request.ApiClient
import app.screen.NamedDestination
import routing.navigate

/** Helpers the payment and drawer code call: a request to a full URL, and a change of screen. */
object ViewUtils {
    /**
     * Sends one request to the full [url] through [client]; the trailing [defaults] is the caller's
     * default-argument mask and changes nothing.
     */
    @JvmStatic
    fun request(
        client: ApiClient,
        method: HttpMethod,
        url: String,
        body: Map<String, Any?>?,
        onSuccess: (Any?) -> Any?,
        onError: (Any?, Any?) -> Any?,
        defaults: Int = 0,
    ) {
        RequestSender.send(client, method, url, body, onSuccess, onError)
    }

    /** Opens [destination] from [activity], extras travelling under "extra-hashmap". */
    @JvmStatic
    fun changeScreen(activity: Any, destination: NamedDestination, extras: HashMap<String, Any?>?) {
        navigate(activity, destination, extras)
    }
}
