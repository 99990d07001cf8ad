/*
 * Reads the reduced price, message and remaining usage count from a JSON response and hands them
 * to the callback.
 */
package app.compose

import app.functions.Callback
import app.ride.ui.RidePriceCallback
import org.json.JSONObject

class PriceResponseParser(val callback: RidePriceCallback) : Callback {

    override fun invoke(response: Any?): Any? {
        response as JSONObject

        // Missing keys throw JSONException before the callback runs.
        val reducedAmount = response.getDouble("reduced_price")
        val reducedPrice = reducedAmount.toFloat()
        val message = response.getString("message")
        val remainingUsageCount = response.getInt("remaining_usage_count")

        this.callback.invoke(reducedPrice, remainingUsageCount, message)
        return Unit
    }
}
