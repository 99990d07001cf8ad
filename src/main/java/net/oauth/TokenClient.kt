package net.oauth

import app.logging.RequestLoggerKt

/**
 * What a token fetch needs: the app state that holds the server URL and client credentials, and
 * the request logger (null when logging is off).
 */
class TokenClient(
    @JvmField val config: Any,
    @JvmField val logger: RequestLoggerKt?,
)
