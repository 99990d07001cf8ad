package api.response

import io.ralbetia.padamvx.navigation.deeplinks.DeeplinkDispatcher
import links.DeeplinkTarget

/** Dispatches [target] with the data a request delivered (string keys). */
@Suppress("UNCHECKED_CAST")
fun DeeplinkDispatcher.dispatch(target: DeeplinkTarget, data: HashMap<*, *>) {
    dispatchDeeplink(target, data as HashMap<String, Any?>)
}
