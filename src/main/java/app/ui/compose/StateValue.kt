package app.ui.compose

import android.content.Context
import app.logging.RequestLoggerKt

/**
 * Shared helpers named StateValue by their callers: request-failure logging (the OAuth token
 * fetch) and the status bar height (tutorial spotlights).
 */
class StateValue {
    companion object {
        /** Logs a failed POST to [url] with its parameters, the status [code] and [message]. */
        @JvmStatic
        fun logFailure(url: String, params: String?, code: Int, message: String) {
            RequestLoggerKt.logRequest("POST", url, params, "$code $message")
        }

        /** The status bar height in pixels, or 0 where the system defines none. */
        @JvmStatic
        fun toPixels(context: Context): Int {
            val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        }
    }
}
