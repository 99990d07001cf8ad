/*
 * Counts each successful request of a batch in a results list shared with an ErrorCollector of the
 * same kind. When the number of answers reaches the expected total, it calls onAllSuccess if no
 * error was collected, or otherwise calls onError with the last error. kind chooses the total: the
 * size of expected for 2, sumCounts for 0 and 1, sumWeights for any other kind. The response body
 * is never read.
 */
package app.booking

import app.util.sumCounts
import app.util.sumWeights
import app.model.PaymentConfig
import app.model.ShippingOption
import app.model.ApiResponse
import org.json.JSONObject
import kotlin.jvm.internal.Lambda

/**
 * Success callback of one request in a batch; once every request has answered it reports
 * either overall success or the last collected error.
 */
class SuccessCounter(val results: ArrayList<Boolean>, val expected: List<*>, val errors: ArrayList<ApiResponse>, val onAllSuccess: () -> Any?, val onError: (String, Int) -> Any?, val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {

    fun onSuccess(response: JSONObject) {
        when (kind) {
            2 -> run {
                results.add(true)
                // For example, with 3 expected and one error already collected, the second success
                // brings results to size 3; errors is not empty, so onError gets that error
                // instead of onAllSuccess running.
                if (results.size == expected.size) {
                    if (errors.isEmpty()) {
                        onAllSuccess.invoke()
                    } else {
                        onError.invoke(errors.last().message, errors.last().code)
                    }
                }
            }
            0, 1 -> run {
                results.add(true)
                // For kinds 0 and 1, expected must hold PaymentConfig items, and the total is what
                // sumCounts returns, not the list size.
                if (results.size == sumCounts(expected as List<PaymentConfig>)) {
                    if (errors.isEmpty()) {
                        onAllSuccess.invoke()
                    } else {
                        onError.invoke(errors.last().message, errors.last().code)
                    }
                }
            }
            else -> run {
                results.add(true)
                // Here expected must hold ShippingOption items, and the total comes from
                // sumWeights.
                if (results.size == sumWeights(expected as List<ShippingOption>)) {
                    if (errors.isEmpty()) {
                        onAllSuccess.invoke()
                    } else {
                        onError.invoke(errors.last().message, errors.last().code)
                    }
                }
            }
        }
    }

    override fun invoke(p1: Any?) {
        // The response must be a JSONObject; any other value, null included, makes the cast throw.
        onSuccess(p1 as JSONObject)
    }
}
