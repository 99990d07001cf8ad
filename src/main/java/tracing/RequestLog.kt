package tracing

import app.logging.RequestLoggerKt
import org.json.JSONObject

/** Request logging (the app's request logger). */
object RequestLog {
    @JvmStatic
    fun response(callType: String, url: String, label: String?, response: JSONObject) {
        RequestLoggerKt.logResponse(callType, url, label, response)
    }
}
