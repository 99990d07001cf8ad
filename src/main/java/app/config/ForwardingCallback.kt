/*
 * Passes an OkHttp place-prediction call on to a Handler. On failure it posts the exception text
 * to onFailure; on a response it posts a ResponseParseTask, which fills jsonHolder and reports to
 * onSuccess or onFailure.
 */
package app.config

import android.os.Handler
import app.location.suggestions.ResultCallback
import app.model.PlaceLocation
import java.io.IOException
import kotlin.jvm.internal.Ref
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

class ForwardingCallback(
    val onFailure: ResultCallback,
    val handler: Handler,
    val jsonHolder: Ref.ObjectRef<List<PlaceLocation>>,
    val onSuccess: ResultCallback,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // Failures are posted through the handler, like successes.
        val message = e.toString()
        handler.post { onFailure.invoke(message) }
    }

    override fun onResponse(call: Call, response: Response) {
        // The body is read into a String on the calling thread before posting, and a null body
        // throws here; the secondary ResponseParseTask constructor sets kind 1.
        handler.post(ResponseParseTask(Ref.ObjectRef<JSONObject>(), response.body!!.string(), jsonHolder, onSuccess, onFailure))
    }
}
