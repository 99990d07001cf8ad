package layout

import org.json.JSONObject
import kotlin.jvm.internal.Lambda

/** An API error callback that passes only (message, code) on to [callback]. */
class BiCallbackLambda(val callback: Function2<*, *, *>, val kind: Int) : Lambda<Unit>(3), (String, Int, JSONObject?) -> Unit {
    override fun invoke(message: String, code: Int, response: JSONObject?) {
        @Suppress("UNCHECKED_CAST")
        (callback as (Any?, Any?) -> Any?).invoke(message, code)
    }
}
