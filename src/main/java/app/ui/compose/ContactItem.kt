package app.ui.compose

import io.ralbetia.models.backend.PRestError
import org.json.JSONObject
import kotlin.jvm.internal.Lambda

/**
 * Error callback of one request of a multi-date ride search (kind 3): the failure is stored as a
 * PRestError under its [date] in the shared [results] map, and once every date of [dates] has
 * answered, the map goes to [callback], as the success side (StateLambda kind 5) does.
 */
class ContactItem(
    @JvmField val results: Any?,
    @JvmField val date: Any?,
    @JvmField val dates: Any?,
    @JvmField val callback: Any?,
    @JvmField val kind: Int,
) : Lambda<Unit>(3), (String, Int, JSONObject?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(message: String, code: Int, response: JSONObject?) {
        val map = results as HashMap<Any?, Any?>
        map[date] = PRestError(message, code)
        if (map.size >= (dates as List<*>).size) {
            (callback as (Any?) -> Any?).invoke(map)
        }
    }
}
