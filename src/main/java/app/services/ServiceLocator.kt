package app.services

import app.account3.Analytics
import app.cache.bridge.ServerAccess

/** Where the server-settings screen reaches the store of server endpoints. */
object ServiceLocator {
    @JvmStatic
    fun serverManager(): ServerAccess = Analytics.getBookingService()
}
