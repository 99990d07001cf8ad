/*
 * Receives the OkHttp result of a directions request and moves all further work onto the main
 * looper, where the callbacks run.
 */
package directions

import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.model.LatLng
import java.io.IOException
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class DirectionsCallback(
    val onFailure: (String) -> Any?,
    val parser: DirectionsClient,
    val url: String,
    val routePoints: ArrayList<LatLng>,
    val onSuccess: (ArrayList<LatLng>) -> Any?
) : Callback {
    /**
     * Posted to the main looper, like the parse results.
     */
    override fun onFailure(call: Call, e: IOException) {
        val message = e.toString()
        Handler(Looper.getMainLooper()).post { onFailure.invoke(message) }
    }

    override fun onResponse(call: Call, response: Response) {
        // The body is read fully on the OkHttp callback thread; only its text and an empty holder
        // for the parsed JSON reach DirectionsParser on the main looper.
        val responseBody = response.body!!.string()
        val jsonResponse = Ref.ObjectRef<JSONObject>()
        Handler(Looper.getMainLooper()).post(
            DirectionsParser(
                jsonResponse,
                responseBody,
                parser,
                url,
                routePoints,
                onSuccess,
                onFailure
            )
        )
    }
}
