package app.ui.compose

import config.ClientOptions
import kotlin.jvm.internal.Lambda
import app.booking.HttpMethod
import org.json.JSONObject
import tracing.RequestLog

/**
 * Single-argument callback whose body is chosen by [kind]: 0 tracks the field's
 * coordinates, 1 draws the cursor, 2 attaches a popup window to the window manager,
 * any other kind logs a JSON response and forwards it to [callback].
 */
// Kinds 0 to 2 are in ActionLambdaMoved.kt, left out of the build (text-field and popup internals).
class ActionLambda(
    val target: Any?,
    val state: Any?,
    val extra: Any?,
    val param: Any?,
    val callback: Any?,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            else -> {
                val json = value as JSONObject
                // Logging happens only when a listener is configured. The callback always receives
                // the JSON.
                if ((target as ClientOptions).listener != null) {
                    RequestLog.response((state as HttpMethod).name, extra as String, (param as Map<*, *>?).toString(), json)
                }
                (callback as (Any?) -> Any?).invoke(json)
                return Unit
            }
        }
    }
}
