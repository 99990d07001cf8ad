package net.oauth

/**
 * An OAuth access token from the client-credentials grant: lifetime in seconds, the token and
 * its type. A failed fetch is represented by a null token.
 */
class AccessToken(
    @JvmField val expiresIn: Int,
    @JvmField val token: String?,
    @JvmField val type: String?,
)
