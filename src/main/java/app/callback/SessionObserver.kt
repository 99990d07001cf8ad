package app.callback

/**
 * What the request layer asks of the session: whether a token is stored and whether the user
 * has rides waiting for a rating.
 */
interface SessionObserver {
    val isAuthenticated: Boolean
    val hasPendingRatings: Boolean
}
