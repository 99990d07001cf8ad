/*
 * Records each failed request of a batch and, once the number of answers reaches the expected
 * total, hands the last recorded error to onComplete. The results and errors lists are shared with
 * a SuccessCounter built over the same lists, so successes and failures count toward one total.
 * kind picks how that total is found: the size of expected for 2, sumCounts for 0 and 1,
 * sumWeights for any other kind.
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
 * Error callback of one request in a batch; records the error and, once every request has
 * answered, reports the last collected error.
 */
class ErrorCollector(val results: ArrayList<Boolean>, val errors: ArrayList<ApiResponse>, val expected: List<*>, val onComplete: (String, Int) -> Any?, val kind: Int) : Lambda<Unit>(3), (String, Int, JSONObject?) -> Unit {

    fun onError(code: Int, message: String, response: JSONObject?) {
        when (kind) {
            2 -> run {
                results.add(false)
                errors.add(ApiResponse().apply { this.message = message
                this.code = code })
                // Completion needs the count to equal the total exactly. For example, with 3
                // expected and one success already recorded, two errors bring results to size 3,
                // and onComplete gets the second error.
                if (results.size == expected.size) {
                    onComplete.invoke(errors.last().message, errors.last().code)
                }
            }
            0, 1 -> run {
                results.add(false)
                errors.add(ApiResponse().apply { this.message = message
                this.code = code })
                // For kinds 0 and 1, expected must hold PaymentConfig items, and the answer count
                // is compared with what sumCounts returns for them rather than with the list size.
                if (results.size == sumCounts(expected as List<PaymentConfig>)) {
                    onComplete.invoke(errors.last().message, errors.last().code)
                }
            }
            else -> run {
                results.add(false)
                errors.add(ApiResponse().apply { this.message = message
                this.code = code })
                if (results.size == sumWeights(expected as List<ShippingOption>)) {
                    onComplete.invoke(errors.last().message, errors.last().code)
                }
            }
        }
    }

    /**
     * Reorders the lambda's (message, code, response) arguments into the (code, message, response)
     * order of onError.
     */
    override fun invoke(p1: String, p2: Int, p3: JSONObject?) {
        onError(p2, p1, p3)
    }
}
