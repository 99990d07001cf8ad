package session

import app.account3.Analytics
import app.cache.bridge.SessionManager
import ride.Driver

/** The ride-side session: the signed-in driver and the store that tracks rides still to rate. */
object RideSession {
    @JvmField var driver: Driver? = null

    @JvmStatic fun rideStore(): SessionManager = Analytics.getPaymentService()
}
