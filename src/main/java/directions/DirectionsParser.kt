/*
 * Parses a directions JSON body on the main looper, decodes each step's encoded polyline into
 * LatLng points and reports through the given callbacks. Points are appended to the shared
 * routePoints list across all routes, legs and steps, and onSuccess receives that list after each
 * step. A JSONException goes to onFailure as text instead.
 */
package directions

import com.google.android.gms.maps.model.LatLng
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import logging.NetworkLogger
import org.json.JSONException
import org.json.JSONObject

class DirectionsParser(
    val jsonResponse: Ref.ObjectRef<JSONObject>,
    val responseBody: String,
    val client: DirectionsClient,
    val url: String,
    val routePoints: ArrayList<LatLng>,
    val onSuccess: (ArrayList<LatLng>) -> Any?,
    val onFailure: (String) -> Any?
) : Runnable {
    override fun run() {
        try {
            jsonResponse.element = JSONObject(responseBody)
            // The parsed response is logged only when client.logger yields a non-null value.
            if (client.logger?.get() != null) {
                NetworkLogger.logResponse("GET", url, "", jsonResponse.element!!)
            }

            val jsonRoutes = jsonResponse.element!!.getJSONArray("routes")

            for (i in 0 until jsonRoutes.length()) {
                val route = jsonRoutes.get(i) as JSONObject
                val jsonLegs = route.getJSONArray("legs")
                for (j in 0 until jsonLegs.length()) {
                    val leg = jsonLegs.get(j) as JSONObject
                    val jsonSteps = leg.getJSONArray("steps")
                    for (k in 0 until jsonSteps.length()) {
                        val step = jsonSteps.get(k) as JSONObject
                        val encodedPoints = step.get("geometry") as String

                        // Each step's geometry is decoded on its own, so lat and lng restart at
                        // zero and sum deltas in units of 1e-5 degrees.
                        var index = 0
                        var lat = 0
                        var lng = 0

                        // Decode the encoded polyline into coordinate deltas.
                        while (index < encodedPoints.length) {
                            var shift = 0
                            var result = 0
                            var shiftChar: Int
                            do {
                                // Each character less 63 carries five data bits plus a
                                // continuation flag at 32; 'A' (65) gives 2, below 32, so the
                                // value ends with result 2.
                                shiftChar = encodedPoints[index++].code - 63
                                result = result or ((shiftChar and 0x1f) shl shift)
                                shift += 5
                            } while (shiftChar >= 32)
                            // The low bit holds the sign: result 2 shifts to a delta of 1, while
                            // result 1 from '@' inverts 0 to -1.
                            lat += when {
                                (result and 1) != 0 -> (result shr 1).inv()
                                else                -> (result shr 1)
                            }

                            shift = 0
                            result = 0
                            do {
                                shiftChar = encodedPoints[index++].code - 63
                                result = result or ((shiftChar and 0x1f) shl shift)
                                shift += 5
                            } while (shiftChar >= 32)
                            lng += when {
                                (result and 1) != 0 -> (result shr 1).inv()
                                else                -> (result shr 1)
                            }

                            // Dividing by 1e5 turns the running totals into degrees, so 3850000
                            // becomes 38.5.
                            routePoints.add(LatLng(lat / 1E5, lng / 1E5))
                        }
                        onSuccess.invoke(routePoints)
                    }
                }
            }
        } catch (jsonException: JSONException) {
            onFailure.invoke(jsonException.toString())
        }
    }
}
