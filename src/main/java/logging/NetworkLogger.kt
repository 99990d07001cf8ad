package logging

import android.util.Log
import org.json.JSONObject

/**
 * Logs network exchanges to the Android log.
 */
object NetworkLogger {
    const val TAG = "Network"

    @JvmStatic
    fun logResponse(method: String, url: String, headers: String, body: JSONObject) {
        Log.d(TAG, "$method $url $headers\n${body.toString(2)}")
    }
}
