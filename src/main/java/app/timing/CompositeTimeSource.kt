/*
 * Chains two TimeSources so they share one amount of time. The pre-consume calls ask primary
 * first, then pass secondary the base adjusted by primary's share through minus. The post-consume
 * calls run secondary first and pass primary values adjusted by secondary's share. Each result
 * joins both shares through plus.
 */
package app.timing

import app.units.TimeAmount
import app.values.TimeValue

class CompositeTimeSource : TimeSource {

    /**
     * Both sources start null and must be set before any call, because every method dereferences
     * them with !!.
     */
    var primary: TimeSource? = null
    var secondary: TimeSource? = null

    override fun preConsume(baseMs: Long, minimumMs: Int): Long {
        val primaryValue = primary!!.preConsume(baseMs, minimumMs)
        return TimeValue.plus(
            primaryValue,
            secondary!!.preConsume(TimeValue.minus(baseMs, primaryValue), minimumMs),
        )
    }

    override suspend fun preConsumeSuspend(measuredMs: Long): TimeAmount {
        val primaryDuration = primary!!.preConsumeSuspend(measuredMs).value
        val secondaryDuration = secondary!!.preConsumeSuspend(
            TimeAmount.minus(measuredMs, primaryDuration),
        ).value
        return TimeAmount(TimeAmount.plus(primaryDuration, secondaryDuration))
    }

    override suspend fun postConsumeSuspend(
        measuredMs: Long,
        estimatedMs: Long,
    ): TimeAmount {
        val secondaryDuration = secondary!!.postConsumeSuspend(
            measuredMs,
            estimatedMs,
        ).value
        // Primary receives measuredMs joined with secondary's share through plus, and estimatedMs
        // adjusted by that share through minus.
        val primaryDuration = primary!!.postConsumeSuspend(
            TimeAmount.plus(measuredMs, secondaryDuration),
            TimeAmount.minus(estimatedMs, secondaryDuration),
        ).value
        return TimeAmount(TimeAmount.plus(secondaryDuration, primaryDuration))
    }

    override fun postConsume(
        minimumMs: Int,
        baseMs: Long,
        stepMs: Long,
    ): Long {
        val secondaryValue = secondary!!.postConsume(minimumMs, baseMs, stepMs)
        return TimeValue.plus(
            secondaryValue,
            primary!!.postConsume(
                minimumMs,
                TimeValue.plus(baseMs, secondaryValue),
                TimeValue.minus(stepMs, secondaryValue),
            ),
        )
    }
}
