/*
 * Keeps an optional TimeSource and coroutine scope; both combine methods delegate to the source
 * and return TimeAmount.Zero when none is set.
 */
package app.timing

import app.units.TimeAmount
import kotlinx.coroutines.CoroutineScope as B_2

class TimeSourceHolder {

    var scope: B_2? = null

    var source: TimeSource? = null

    /**
     * The default provider reads scope each time it is called, so it sees later assignments.
     */
    var scopeProvider: () -> B_2? = StateSupplier(2, this)

    suspend fun combineDuration(durationMs: Long): TimeAmount {
        val selected = source ?: return TimeAmount.Zero
        return selected.preConsumeSuspend(durationMs)
    }

    suspend fun combineDurations(
        measuredDurationMs: Long,
        estimatedDurationMs: Long,
    ): TimeAmount {
        val selected = source ?: return TimeAmount.Zero
        return selected.postConsumeSuspend(measuredDurationMs, estimatedDurationMs)
    }
}
