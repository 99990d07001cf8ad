/*
 * Suspends the caller until a client-credentials token request finishes, posting the client id and
 * secret as a form to the config's base URL plus /api/oauth2/token/. The success handler resumes
 * the caller with an AccessToken or the string "error". The failure handler goes through
 * ResumeCallback mode 1 and so resumes with null.
 */
package net.oauth

import app.booking.BookingClient
import app.account3.Analytics
import app.holder.MultiStateHolder
import kotlinx.coroutines.CoroutineScope
import app.request.ApiClient
import kotlin.coroutines.suspendCoroutine

class FetchTokenSuspend(
    private val client: TokenClient,
) : suspend (CoroutineScope) -> Any? {
    // Suspends until the success or failure callback resumes the continuation
    override suspend fun invoke(scope: CoroutineScope): Any? = suspendCoroutine<Any?> { continuation ->
        val config = client.config
        val base = (config as Analytics).baseUrl()
        val url = base + "/api/oauth2/token/"
        val params = HashMap<String, String?>()
        // A null client id or secret throws here, inside the suspendCoroutine block, before any
        // request is sent.
        params["client_id"] = config.clientId!!
        params["client_secret"] = config.clientSecret!!
        params["grant_type"] = "client_credentials"
        val mediaType = MultiStateHolder(18, 0).apply {
            setUrl(url)
        }
        if (client.logger != null) {
            val paramStr = params.toString()
        }
        ApiClient.post(
            BookingClient.X_WWW_FORM_URL_ENCODED,
            mediaType,
            params,
            TokenResponseHandler(client, url, params, ResumeCallback(0, continuation), 0),
            TokenResponseHandler(client, url, params, ResumeCallback(1, continuation), 1),
        )
    }
}
