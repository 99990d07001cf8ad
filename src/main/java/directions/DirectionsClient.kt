package directions

import java.lang.ref.WeakReference

/**
 * Client of the walking router. While logger holds a live object, router responses are logged.
 */
class DirectionsClient {
    @JvmField var logger: WeakReference<Any>? = null
}
