/*
 * Takes an error message and a numeric code as a two-argument function and writes both onto the
 * shared PaymentCallbackScheduler state. It raises that state's pendingCount by one, then passes
 * the state and both callbacks to PaymentCallbackScheduler.schedule.
 */
package app.config

import kotlin.jvm.internal.Lambda

class ErrorUpdateLambda(
    val state: PaymentCallbackScheduler,
    val onSuccess: (Any?) -> Unit,
    val onFailure: (String, Int) -> Unit,
    val kind: Int,
) : Lambda<Unit>(2), (Any?, Any?) -> Unit {
    fun onError(code: Int, error: String) {
        when (kind) {
            0 -> {
                state.pendingCount++
                state.error = error
                state.errorCode = code
                PaymentCallbackScheduler.schedule(state, onSuccess, onFailure)
            }
            else -> {
                state.pendingCount++
                state.error = error
                state.errorCode = code
                PaymentCallbackScheduler.schedule(state, onSuccess, onFailure)
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?) {
        // p1 must be a String and p2 a Number, or the casts throw ClassCastException; a code of
        // 3.7 becomes 3 through toInt.
        val message = p1 as String
        val code = (p2 as Number).toInt()

        when (kind) {
            0 -> onError(code, message)
            else -> onError(code, message)
        }
    }
}
