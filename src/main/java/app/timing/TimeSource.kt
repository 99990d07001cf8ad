package app.timing

import app.units.TimeAmount

/**
 * A party in a chain that consumes part of a packed two-axis amount before (pre) and after (post) the
 * child has consumed its share. Each call returns what this party consumed; the defaults consume nothing.
 */
interface TimeSource {
    fun preConsume(baseMs: Long, minimumMs: Int): Long = 0L

    suspend fun preConsumeSuspend(measuredMs: Long): TimeAmount = TimeAmount.Zero

    suspend fun postConsumeSuspend(measuredMs: Long, estimatedMs: Long): TimeAmount = TimeAmount.Zero

    fun postConsume(minimumMs: Int, baseMs: Long, stepMs: Long): Long = 0L
}

/** A node of the chain; [current] is its link to the enclosing holder (a [TimeSourceLink]) or null. */
open class TimeSourceNode {
    var current: Any? = null
}

/** Links a node to the [holder] whose scope it runs in. */
class TimeSourceLink(val holder: TimeSourceHolder)
