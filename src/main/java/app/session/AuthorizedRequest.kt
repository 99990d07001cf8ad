package app.session

/** A session token and when it expires (epoch millis). */
class TokenSession(val value: String?, val expiresAt: Long) {
    val isExpired: Boolean
        get() = System.currentTimeMillis() >= expiresAt
}

/** A request carrying a session token, fetched through tokenFetcher when there is no valid session. */
class AuthorizedRequest {
    var parameters: Map<String, Any?>? = null
    var options: Map<String, Any?>? = null
    var session: TokenSession? = null
    var token: String? = null
    var tokenFetcher: (suspend () -> TokenSession?)? = null

    suspend fun fetchToken(): TokenSession? = tokenFetcher?.invoke()
}
