package app.registry

import android.content.SharedPreferences
import java.lang.ref.WeakReference

/** Local services keyed by name, kept beside the user's preference store (held weakly). */
class LocalServiceRegistry {
    var storeRef: WeakReference<SharedPreferences?> = WeakReference(null)
    @JvmField val services = HashMap<String, Any>()
}
