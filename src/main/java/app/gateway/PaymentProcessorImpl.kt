package app.gateway

import android.os.Handler
import android.os.Looper
import app.core4.TerritoryManager
import app.phone.support.HttpClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * The PayPal orders API of the current territory (its apiUrl and bearer token): reads the answer
 * to an order creation and captures an order the payer approved. An order is paid only when the
 * capture answers status COMPLETED; anything else is reported unpaid.
 */
class PaymentProcessorImpl {
    /** The order id and the payer's approval address of an order creation answer; null if missing. */
    fun readOrder(response: JSONObject): Pair<String, String>? {
        val id = response.optString("id", "")
        val links = response.optJSONArray("links") ?: return null
        for (i in 0 until links.length()) {
            val link = links.getJSONObject(i)
            if (link.optString("rel") == "approve" || link.optString("rel") == "payer-action") {
                return if (id.isEmpty()) null else Pair(id, link.getString("href"))
            }
        }
        return null
    }

    /**
     * Captures [orderId]: [onPaid] gets the order id once completed, [onUnpaid] (null, message)
     * otherwise. Both run on the main thread.
     */
    fun captureOrder(orderId: String, onPaid: (Any?) -> Any?, onUnpaid: (Any?, Any?) -> Any?) {
        val auth = TerritoryManager.currentTerritory.payment.authConfig
        val request = Request.Builder()
            .url(HttpClient.route(auth.apiUrl + "/v2/checkout/orders/" + orderId + "/capture"))
            .header("Authorization", "Bearer " + auth.token)
            .post("{}".toRequestBody("application/json".toMediaType()))
            .build()
        val main = Handler(Looper.getMainLooper())
        HttpClient.client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { onUnpaid(null, e.message ?: "payment not completed") }
            }

            override fun onResponse(call: Call, response: Response) {
                val text = response.body?.string() ?: ""
                val status = try { JSONObject(text).optString("status") } catch (e: Exception) { "" }
                main.post {
                    if (response.isSuccessful && status == "COMPLETED") onPaid(orderId)
                    else onUnpaid(null, "payment not completed")
                }
            }
        })
    }
}
