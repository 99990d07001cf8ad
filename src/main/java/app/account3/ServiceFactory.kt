/*
 * Maps an integer kind to one service constructor, so a single () -> Any type can stand for each
 * service, and the companion object holds one ready-made factory per kind. Each invoke builds a
 * fresh object and reads shared state from Analytics at that moment, such as its API client, user
 * storage and singleton instance, so Analytics must be usable before a factory runs. Several
 * results hold these collaborators only through WeakReference, so they do not keep them alive.
 */
package app.account3

import app.account.LoginType
import app.account.UserType
import app.config.PaymentCallbackScheduler
import app.config.PaymentConfig
import app.config.PaymentSettings
import app.account3.Analytics
import app.holder.ClientHolder
import app.config.MapLocation
import app.cache.bridge.ClientRef
import app.cache.bridge.ReservationService
import app.cache.bridge.ServerAccess
import app.cache.bridge.SessionManager
import app.cache.bridge.TerritorySync
import app.core4.TerritoryManager
import app.route.MapFragment
import app.launcher.ActivityLauncher
import app.options.RequestOptions
import app.registry.LocalServiceRegistry
import app.requests.RequestManager
import app.cache.bridge.SearchController
import app.payment.PaymentProcessor
import java.lang.ref.WeakReference

/**
 * kind selects what invoke builds. Every call creates a new instance, and any kind outside 0..13
 * (and 15, the payment processor) yields a ClientHolder.
 */
class ServiceFactory(private val kind: Int) : () -> Any {

    /**
     * The result is typed Any, so each caller casts it to the type its kind produces; a cast to
     * the wrong type fails at run time.
     */
    override fun invoke(): Any {
        val o: Any = when (kind) {
            0 -> SearchController(Analytics.apiClient())
            1 -> Analytics()
            2 -> {
                val client = Analytics.apiClient()
                val manager = RequestManager()
                WeakReference(client)
                WeakReference(Analytics.INSTANCE)
                RequestOptions(21)
                ArrayList<Any>()
                HashMap<Any, Any>()
                ArrayList<Any>()
                manager
            }
            3 -> TerritorySync(Analytics.apiClient())
            4 -> MapLocation()
            5 -> {
                val userStorage = Analytics.userStorage
                // Analytics.userType is read as 1-based: 1 picks the first UserType constant and 2
                // the second, while 0 or a value above the number of constants throws
                // ArrayIndexOutOfBoundsException.
                val userType = UserType.values()[Analytics.userType - 1]
                val client = Analytics.apiClient()
                val cache = SessionManager()
                // Every reference given to the session manager is weak, so each reads as null once
                // its target is collected; the login type is always set to EMAIL here.
                cache.apiClientRef = WeakReference(client)
                cache.dataRef = WeakReference(Analytics.INSTANCE)
                cache.sessionRef = WeakReference(Analytics.INSTANCE)
                cache.tierStateRef = WeakReference(TerritoryManager.instance)
                cache.userType = userType
                cache.authMethod = LoginType.EMAIL
                cache.preferencesRef = WeakReference(userStorage)
                cache
            }
            6 -> ClientRef(Analytics.apiClient())
            7 -> {
                val localStore = Analytics.userStorage
                val registry = LocalServiceRegistry()
                // The registry sees the user storage only weakly, while kind 8 below gives the
                // scheduler a direct reference.
                registry.storeRef = WeakReference(localStore)
                registry
            }
            8 -> {
                val localStore = Analytics.userStorage
                val scheduler = PaymentCallbackScheduler()
                scheduler.localStore = localStore
                scheduler
            }
            9 -> ActivityLauncher(null)
            10 -> PaymentConfig()
            11 -> ReservationService(Analytics.apiClient())
            // Takes the shared session manager rather than building one as kind 5 does.
            12 -> ServerAccess(Analytics.getPaymentService())
            13 -> PaymentSettings()
            15 -> PaymentProcessor(Analytics.INSTANCE)
            // The sign-up captcha: fetched on a background thread from the current server.
            16 -> app.config.CaptchaConfig(
                java.util.concurrent.Executors.newSingleThreadScheduledExecutor(),
                0L,
                Analytics.INSTANCE.baseUrl() + "/api/captcha/%s/"
            )
            else -> {
                // Reached by kind 14 and by any kind without its own branch, such as a negative
                // one; the holder wraps the API client weakly.
                val reference = WeakReference(Analytics.apiClient())
                ClientHolder(reference)
            }
        }
        return o
    }

    companion object {
        // The factories of the services Analytics builds lazily; each builds its kind on first use.
        @JvmField val connectionsFactory = ServiceFactory(0)
        @JvmField val appFactory = ServiceFactory(1)
        @JvmField val storageFactory = ServiceFactory(2)
        @JvmField val networkFactory = ServiceFactory(3)
        @JvmField val sessionFactory = ServiceFactory(4)
        @JvmField val profileFactory = ServiceFactory(5)
        @JvmField val notificationsFactory = ServiceFactory(6)
        @JvmField val cacheFactory = ServiceFactory(7)
        @JvmField val authFactory = ServiceFactory(8)
        @JvmField val deviceFactory = ServiceFactory(9)
        @JvmField val loggerFactory = ServiceFactory(10)
        @JvmField val notifierFactory = ServiceFactory(11)
        @JvmField val routerFactory = ServiceFactory(12)
        @JvmField val preferencesFactory = ServiceFactory(13)
        /**
         * Kind 14 has no branch of its own, so this factory yields a ClientHolder.
         */
        @JvmField val accountFactory = ServiceFactory(14)
        @JvmField val analyticsFactory = ServiceFactory(15)
        /**
         * Each invoke of this factory creates a new single-thread scheduled executor for the
         * captcha config, passes 0L, and builds the URL pattern from the base URL current at call
         * time.
         */
        @JvmField val captchaFactory = ServiceFactory(16)
    }
}
