package app.account3

import app.auth.AuthMethod
import app.config.PaymentCallbackScheduler
import app.config.PaymentConfig
import app.config.PaymentSettings
import app.account3.Analytics
import app.holder.ClientHolder
import app.route.MapFragment
import app.launcher.ActivityLauncher
import app.options.RequestOptions
import app.registry.LocalServiceRegistry
import app.requests.RequestManager
import app.search.adapters.NotificationProvider
import app.search.adapters.PriceBreakdownCache
import app.search.adapters.PriceBreakdownPresenter
import app.search.adapters.ResultsProvider
import app.cache.bridge.SearchController
import app.search.adapters.SearchRepository
import app.tracking.Tracker
import java.lang.ref.WeakReference

/**
 * kind selects what invoke builds. Every call creates a new instance, and any kind outside 0..13
 * yields a ClientHolder.
 */
class ServiceFactory(private val kind: Int) : () -> Any {

    override fun invoke(): Any {
        val o: Any = when (kind) {
            0 -> SearchController(BusProfile.client())
            1 -> Analytics()
            2 -> {
                val client = BusProfile.client()
                val manager = RequestManager()
                WeakReference(client)
                WeakReference(BusProfile)
                RequestOptions(21)
                ArrayList<Any>()
                HashMap<Any, Any>()
                ArrayList<Any>()
                manager
            }
            3 -> SearchRepository(BusProfile.client())
            4 -> MapFragment()
            5 -> {
                val userStorage = BusProfile.userStorage
                val userType = BusProfile.userType
                val client = BusProfile.client()
                val cache = PriceBreakdownCache()
                // The cache reaches its collaborators only through weak references, so it keeps
                // none of them alive.
                cache.clientRef = WeakReference(client)
                cache.ownerRef = WeakReference(BusProfile)
                cache.delegateRef = WeakReference(BusProfile)
                cache.trackerRef = WeakReference(Tracker)
                cache.userType = userType
                // Every cache built here uses EMAIL, whatever the user type.
                cache.authMethod = AuthMethod.EMAIL
                cache.preferencesRef = WeakReference(userStorage)
                cache
            }
            6 -> NotificationProvider(BusProfile.client())
            7 -> {
                val localStore = BusProfile.localStore
                val registry = LocalServiceRegistry()
                // The registry holds the store weakly, whereas the scheduler for kind 8 holds it
                // strongly.
                registry.storeRef = WeakReference(localStore)
                registry
            }
            8 -> {
                val localStore = BusProfile.localStore
                val scheduler = PaymentCallbackScheduler()
                scheduler.localStore = localStore
                scheduler
            }
            9 -> ActivityLauncher(null as androidx.activity.e_2?)
            10 -> PaymentConfig()
            11 -> ResultsProvider(BusProfile.client())
            // Takes BusProfile.priceBreakdownCache() rather than building a cache as kind 5 does.
            12 -> PriceBreakdownPresenter(BusProfile.priceBreakdownCache())
            13 -> PaymentSettings()
            else -> {
                val reference = WeakReference(BusProfile.client())
                ClientHolder(reference)
            }
        }
        return o
    }
}
