/*
 * The one-argument counterpart of ErrorUpdateLambda: kind 0 stores the value as amount and any
 * other kind stores it as methods. Both paths raise pendingCount and then pass the state and
 * callbacks to PaymentCallbackScheduler.schedule.
 */
package app.config

import kotlin.jvm.internal.Lambda

class StateUpdateLambda(
    val state: PaymentCallbackScheduler,
    val onSuccess: (Any?) -> Unit,
    val onFailure: (String, Int) -> Unit,
    val kind: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                state.pendingCount++
                state.amount = (p as Number).toDouble()
                PaymentCallbackScheduler.schedule(state, onSuccess, onFailure)
            }
            else -> {
                state.pendingCount++
                state.methods = p as List<*>
                PaymentCallbackScheduler.schedule(state, onSuccess, onFailure)
            }
        }
    }
}
