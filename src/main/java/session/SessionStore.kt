package session

import app.account3.Analytics

/** The signed-in session as the ride and equipment screens read it. */
object SessionStore {
    /** The signed-in customer, or null when nobody is signed in. */
    @JvmStatic
    val customer: Any?
        get() = Analytics.storedPhone
}
