package directions

import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.model.LatLng
import java.io.IOException
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import r8.D_2
import r8.G_2
import r8.k_2

class DirectionsCallback(
    val onFailure: (String) -> Unit,
    val parser: DirectionsClient,
    val url: String,
    val routePoints: ArrayList<LatLng>,
    val onSuccess: (ArrayList<LatLng>) -> Unit
) : k_2 {
    /**
     * Called on the caller's thread and not posted to the main looper, unlike the parse results.
     */
    override fun a(call: D_2, e: IOException) {
        onFailure.invoke(e.toString())
    }

    override fun b(call: D_2, response: G_2) {
        // The body is read here, before the hand-off. Parsing and both callbacks then run on the
        // main thread.
        val responseBody = response.Y!!.w()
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
