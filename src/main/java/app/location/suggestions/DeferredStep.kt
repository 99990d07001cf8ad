/*
 * Continuation that rebuilds the adapter's merged suggestion list and then runs the wrapped
 * callback inside a new CallbackStep. Its number is index plus 6 for indexes 0 to 7.
 */
package app.location.suggestions

import app.ui4.CallbackStep

class DeferredStep(
    private val owner: SuggestionAdapter,
    private val callback: CallbackStep,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // Index 8, which the zone branch of search uses, and any index above 8 or below 0 all map
        // to 14.
        when (index) {
            0 -> owner.mergeAndNotify(CallbackStep(callback, 6))
            1 -> owner.mergeAndNotify(CallbackStep(callback, 7))
            2 -> owner.mergeAndNotify(CallbackStep(callback, 8))
            3 -> owner.mergeAndNotify(CallbackStep(callback, 9))
            4 -> owner.mergeAndNotify(CallbackStep(callback, 10))
            5 -> owner.mergeAndNotify(CallbackStep(callback, 11))
            6 -> owner.mergeAndNotify(CallbackStep(callback, 12))
            7 -> owner.mergeAndNotify(CallbackStep(callback, 13))
            else -> owner.mergeAndNotify(CallbackStep(callback, 14))
        }
    }
}
