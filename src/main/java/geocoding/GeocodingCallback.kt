package geocoding

import android.os.Handler
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Answer of a geocoding request, handed to the main thread through handler: onSuccess gets the
 * response text of a successful reply, onError the failure message or the unsuccessful reply's
 * text. kind tells which screen made the request (3: the place search).
 */
class GeocodingCallback(
    private val handler: Handler,
    private val onSuccess: (Any?) -> Unit,
    private val onError: (Any?) -> Unit,
    private val kind: Int,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        val message = e.toString()
        handler.post { onError(message) }
    }

    override fun onResponse(call: Call, response: Response) {
        // The body is read on the network thread; only the callbacks run on the handler's.
        val body = response.body?.string()
        if (response.isSuccessful) {
            handler.post { onSuccess(body) }
        } else {
            handler.post { onError(body) }
        }
    }
}
